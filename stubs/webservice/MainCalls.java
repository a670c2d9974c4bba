package webservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The main screen's calls: home pages and banners, project pages, the version check, push
 * devices (a player id belongs to the member or team that registered it last) and the inbox of
 * whoever owns a player id (Role 0 member, 1 team).
 */
class MainCalls {

    static void register(WebService ws) {
        ws.on("Areeya/getPage", r -> {
            JsonObject o = WebService.reply(true, "");
            o.add("PageList", pages(ws, "homePages", r.number("Language"), 99));
            o.add("BannerAds", ws.rows("banners", row -> true, "CoverImage", "URLAds"));
            return o;
        });
        ws.on("Areeya/getProject", r -> {
            JsonObject o = WebService.reply(true, "");
            o.add("PageList", pages(ws, "projectPages", r.number("Language"), 6));
            return o;
        });
        ws.on("VersionControl/Android", r -> {
            JsonObject v = ws.db.getAsJsonObject("androidVersion");
            boolean old = compare(r.text("version"), v.get("minVersion").getAsString()) < 0;
            JsonObject o = WebService.reply(true, "");
            o.addProperty("nowVersion", v.get("nowVersion").getAsString());
            o.addProperty("isForceUpdate", old);
            o.addProperty("isMessage", old);
            o.addProperty("VersionMessage", old ? v.get("VersionMessage").getAsString() : "");
            return o;
        });
        ws.on("Member/RegisPlayerIds", r -> device(ws, r, "MemberId", 0));
        ws.on("TechnicalTeam/TechnicalRegisPlayerIds", r -> device(ws, r, "TeamId", 1));
        ws.on("Inbox/getInbox", r -> {
            JsonObject owner = owner(ws, r);
            if (r.text("InboxId") != null) {
                JsonObject m = ws.find("inbox", "InboxId", r.text("InboxId"));
                if (m == null || owner == null || !owns(owner, m, owner.get("Role").getAsInt())) {
                    return WebService.reply(false, "This message was not found");
                }
                JsonObject o = WebService.reply(true, "");
                copy(m, o);
                o.addProperty("isRead", flag(m, "isRead"));
                return o;
            }
            JsonArray days = new JsonArray();
            JsonObject day = null;
            for (JsonObject m : messages(ws, owner, r.number("Role"))) {
                if (day == null || !day.get("SendDate").equals(m.get("SendDate"))) {
                    day = new JsonObject();
                    day.add("SendDate", m.get("SendDate"));
                    day.add("Inbox", new JsonArray());
                    days.add(day);
                }
                JsonObject item = new JsonObject();
                copy(m, item);
                day.getAsJsonArray("Inbox").add(item);
            }
            JsonObject o = WebService.reply(true, "");
            o.add("InboxList", days);
            return o;
        });
        ws.on("Inbox/getBadge", r -> {
            int unread = 0;
            for (JsonObject m : messages(ws, owner(ws, r), r.number("Role"))) {
                if (!flag(m, "isRead")) unread++;
            }
            JsonObject o = WebService.reply(true, "");
            o.addProperty("Badge", unread);
            return o;
        });
        ws.on("Inbox/DeleteInbox", r -> {
            JsonObject owner = owner(ws, r);
            for (JsonObject m : messages(ws, owner, r.number("Role"))) {
                if (m.get("InboxId").getAsInt() == r.number("InboxId")) {
                    m.addProperty("isDeleted", true);
                    return WebService.reply(true, "The message was deleted");
                }
            }
            return WebService.reply(false, "The message could not be deleted");
        });
        ws.on("Inbox/ReadInbox", r -> {
            JsonObject m = ws.find("inbox", "InboxId", r.text("InboxId"));
            if (m == null) return WebService.reply(false, "This message was not found");
            m.addProperty("isRead", true);
            return WebService.reply(true, "");
        });
    }

    /** A table's pages in the asked language (Thai for 1), with absolute cover URLs; at most max. */
    private static JsonArray pages(WebService ws, String table, int language, int max) {
        JsonArray out = new JsonArray();
        for (JsonElement e : ws.table(table)) {
            JsonObject p = e.getAsJsonObject();
            if (out.size() == max) break;
            JsonObject page = new JsonObject();
            page.add("setCol", p.get("setCol"));
            page.add("Title", p.get(language == 1 ? "TitleTH" : "Title"));
            page.addProperty("CoverImage", ws.image(p.get("CoverImage").getAsString()));
            page.addProperty("isWebview", true);
            page.add("UrlWebview", p.get("UrlWebview"));
            out.add(page);
        }
        return out;
    }

    /** Registers a player id to a member (role 0) or team (role 1), replacing any earlier owner. */
    private static JsonObject device(WebService ws, WebService.Request r, String idField, int role) {
        if (r.number(idField) == 0 || r.text("PlayerIds") == null) {
            return WebService.reply(false, "Sign in to receive notifications");
        }
        JsonObject d = ws.find("playerIds", "PlayerIds", r.text("PlayerIds"));
        if (d == null) {
            d = new JsonObject();
            ws.table("playerIds").add(d);
        }
        for (String key : new String[]{"PlayerIds", "UDID", "Token"}) d.addProperty(key, r.text(key));
        d.remove(role == 0 ? "TeamId" : "MemberId");
        d.addProperty(idField, r.number(idField));
        d.addProperty("Role", role);
        d.addProperty("Os", r.number("Os"));
        d.addProperty("isAvtive", r.number("isAvtive"));
        return WebService.reply(true, "");
    }

    /** Whoever registered the request's player id last, or null. */
    private static JsonObject owner(WebService ws, WebService.Request r) {
        return ws.find("playerIds", "PlayerIds", r.text("PlayerIds"));
    }

    private static boolean owns(JsonObject owner, JsonObject m, int role) {
        String field = role == 1 ? "TeamId" : "MemberId";
        return owner.get("Role").getAsInt() == role && m.has(field) && m.get(field).equals(owner.get(field));
    }

    /** The undeleted messages of a player id's owner in that role, newest first. */
    private static java.util.List<JsonObject> messages(WebService ws, JsonObject owner, int role) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : ws.table("inbox")) {
            JsonObject m = e.getAsJsonObject();
            if (owner != null && owns(owner, m, role) && !flag(m, "isDeleted")) out.add(m);
        }
        out.sort((a, b) -> (b.get("SendDate").getAsString() + b.get("SendTime").getAsString())
                .compareTo(a.get("SendDate").getAsString() + a.get("SendTime").getAsString()));
        return out;
    }

    private static void copy(JsonObject m, JsonObject to) {
        for (String key : new String[]{"InboxId", "ItemId", "Type", "Title", "Sender", "ShotDescription", "Description", "SendTime"}) {
            if (m.has(key)) to.add(key, m.get(key));
        }
    }

    private static boolean flag(JsonObject m, String key) {
        return m.has(key) && m.get(key).getAsBoolean();
    }

    /** Compares dotted version numbers part by part ("1.10" is after "1.9"). */
    private static int compare(String a, String b) {
        String[] x = String.valueOf(a).split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0, q = i < y.length ? parse(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int parse(String s) {
        return s.matches("\\d+") ? Integer.parseInt(s) : 0;
    }
}
