package webservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The account's and maps' calls: changing a member's passcode, and the project pins of the see-map
 * screen (one a project, titled with the project's name).
 */
class AccountCalls {

    static void register(WebService ws) {
        ws.on("Passcode/ChangePasscode", r -> {
            JsonObject m = SigninCalls.member(ws, r);
            if (m == null || !m.has("Passcode") || !m.get("Passcode").getAsString().equals(r.text("OldPasscode"))) {
                return WebService.reply(false, "The old passcode is wrong");
            }
            if (r.text("NewPasscode") == null) return WebService.reply(false, "Enter a new passcode");
            m.addProperty("Passcode", r.text("NewPasscode"));
            return ProjectCalls.profile(ws, m);
        });
        ws.on("Areeya/getPinProject", r -> {
            JsonArray pins = new JsonArray();
            for (JsonElement e : ws.table("pins")) {
                JsonObject p = e.getAsJsonObject(), pin = new JsonObject();
                pin.add("mId", p.get("ProjectId"));
                pin.addProperty("CoverImage", ws.image(p.get("CoverImage").getAsString()));
                pin.add("Title", ws.find("projects", "ProjectId", p.get("ProjectId").getAsString()).get("ProjectName"));
                for (String key : new String[]{"Detail", "UrlWebview", "Latitude", "Longitude"}) pin.add(key, p.get(key));
                pins.add(pin);
            }
            JsonObject o = WebService.reply(true, "");
            o.add("PinMapList", pins);
            return o;
        });
    }
}
