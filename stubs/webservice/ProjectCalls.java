package webservice;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The project screen's calls: home ads, zones, the projects of a zone, and the member of a room.
 */
class ProjectCalls {

    static void register(WebService ws) {
        ws.on("Areeya/getHomeAds", r -> {
            JsonObject o = WebService.reply(true, "");
            o.add("HomeAds", ws.rows("homeAds", row -> true, "CoverImage"));
            return o;
        });
        ws.on("Areeya/getAreeyaGroup", r -> {
            JsonObject o = WebService.reply(true, "");
            o.add("GroupList", ws.rows("groups", row -> true, "GroupId", "GroupName"));
            return o;
        });
        ws.on("Areeya/getAreeyaProject", r -> {
            JsonObject o = WebService.reply(true, "");
            o.add("ProjectList", ws.rows("projects", row -> row.get("GroupId").getAsString().equals(r.text("GroupId")),
                    "ProjectId", "ProjectName"));
            return o;
        });
        ws.on("chkMember/Project", r -> {
            for (JsonElement e : ws.table("members")) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("ProjectId").getAsString().equals(r.text("ProjectId"))
                        && m.get("RoomNumber").getAsString().equals(r.text("RoomNumber"))) {
                    return profile(ws, m);
                }
            }
            return WebService.reply(false, "No member is registered in room " + r.text("RoomNumber") + " of this project");
        });
    }

    /** A member's profile reply, as chkMember and the passcode calls give it. */
    static JsonObject profile(WebService ws, JsonObject member) {
        JsonObject o = WebService.reply(true, "");
        for (String key : member.keySet()) {
            if (!key.equals("Passcode")) o.add(key, member.get(key));
        }
        JsonObject project = ws.find("projects", "ProjectId", member.get("ProjectId").getAsString());
        o.addProperty("ProjectName", project.get("ProjectName").getAsString());
        if (member.has("Profile")) o.addProperty("Profile", ws.image(member.get("Profile").getAsString()));
        o.addProperty("isFirst", !member.has("Passcode"));
        return o;
    }
}
