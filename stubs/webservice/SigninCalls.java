package webservice;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The sign-in calls: a card check, the member's profile, setting and checking a passcode, the
 * forgotten-passcode mail, and the technician team's login.
 */
class SigninCalls {

    static void register(WebService ws) {
        ws.on("chkMember/AreeyaCard", r -> {
            JsonObject m = ws.find("members", "AreeyaCard", r.text("AreeyaCard"));
            // ScanCardActivity only reacts to an HTTP 400 when the card is refused.
            if (m == null) throw new WebService.Status(400, "Unknown Areeya card");
            return ProjectCalls.profile(ws, m);
        });
        ws.on("Member/Profile", r -> {
            JsonObject m = member(ws, r);
            if (m == null) return WebService.reply(false, "No such member");
            for (String key : new String[]{"MemberFirstName", "MemberLastName", "MemberPhone", "MemberEmail"}) {
                if (r.text(key) != null) m.addProperty(key, r.text(key));
            }
            return ProjectCalls.profile(ws, m);
        });
        ws.on("Passcode/setPasscode", r -> {
            JsonObject m = member(ws, r);
            if (m == null || r.text("Passcode") == null) return WebService.reply(false, "No such member or no passcode");
            m.addProperty("Passcode", r.text("Passcode"));
            return ProjectCalls.profile(ws, m);
        });
        ws.on("Passcode/Singin", r -> {
            JsonObject m = member(ws, r);
            if (m == null || !m.has("Passcode") || !m.get("Passcode").getAsString().equals(r.text("Passcode"))) {
                throw new WebService.Status(400, "Wrong passcode");
            }
            return ProjectCalls.profile(ws, m);
        });
        ws.on("ForgotPasscode/Project", r -> {
            for (JsonElement e : ws.table("members")) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("ProjectId").getAsString().equals(r.text("ProjectId"))
                        && m.get("RoomNumber").getAsString().equals(r.text("RoomNumber"))) {
                    if (!m.has("MemberEmail")) return WebService.reply(false, "No e-mail address is registered for this room; please contact the project office");
                    JsonObject mail = new JsonObject();
                    mail.add("MemberId", m.get("MemberId"));
                    mail.add("MemberEmail", m.get("MemberEmail"));
                    ws.table("passcodeMails").add(mail);
                    return WebService.reply(true, "");
                }
            }
            return WebService.reply(false, "No member is registered in room " + r.text("RoomNumber") + " of this project");
        });
        ws.on("TechnicalTeam/Signin", r -> {
            JsonObject t = ws.find("teams", "Username", r.text("Username"));
            if (t == null || !t.get("Password").getAsString().equals(r.text("Password"))) {
                throw new WebService.Status(400, "Wrong username or password");
            }
            return team(ws, t);
        });
    }

    /** A team as its sign-in and profile replies give it. */
    static JsonObject team(WebService ws, JsonObject t) {
        JsonObject o = WebService.reply(true, "");
        for (String key : new String[]{"TeamId", "Username", "TeamName", "Phone", "Email", "Contact", "TotalRepair", "RateRepair"}) {
            o.add(key, t.get(key));
        }
        o.addProperty("TeamProfile", ws.image(t.get("TeamProfile").getAsString()));
        return o;
    }

    static JsonObject member(WebService ws, WebService.Request r) {
        return ws.find("members", "MemberId", String.valueOf(r.number("MemberId")));
    }
}
