package webservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * Complaints and suggestions: filing one, adding its photos, and the mail step. Both keep rows
 * {XId, MemberId, Title, Description, Location, strDate, strTime, Mailed, ImageList [{ImageId,
 * UrlImage}]} in the tables "complaints" and "suggestions"; UrlImage is always an absolute URL.
 */
class ComplaintCalls {

    static void register(WebService ws) {
        area(ws, "Complaint", "complaints");
        area(ws, "Suggestion", "suggestions");
    }

    /** X/X, X/XImage and X/SendMailX on the table, with XId as the row's id. */
    private static void area(WebService ws, String name, String table) {
        String idField = name + "Id";
        for (JsonElement row : ws.table(table)) {
            for (JsonElement image : row.getAsJsonObject().getAsJsonArray("ImageList")) {
                JsonObject i = image.getAsJsonObject();
                if (!i.get("UrlImage").getAsString().startsWith("http")) {
                    i.addProperty("UrlImage", ws.image(i.get("UrlImage").getAsString()));
                }
            }
        }
        ws.on(name + "/" + name, r -> {
            int memberId = r.number("MemberId");
            if (ws.find("members", "MemberId", String.valueOf(memberId)) == null) {
                return WebService.reply(false, "No such member");
            }
            LocalDateTime now = LocalDateTime.now();
            JsonObject row = new JsonObject();
            row.addProperty(idField, ws.newId());
            row.addProperty("MemberId", memberId);
            row.addProperty("Title", r.text("Title"));
            row.addProperty("Description", r.text("Description"));
            row.addProperty("Location", r.text("Location"));
            row.addProperty("strDate", now.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")));
            row.addProperty("strTime", now.format(DateTimeFormatter.ofPattern("HH:mm")));
            row.addProperty("Mailed", false);
            row.add("ImageList", new JsonArray());
            ws.table(table).add(row);
            JsonObject o = WebService.reply(true, "");
            o.add(idField, row.get(idField));
            o.addProperty("MemberId", memberId);
            return o;
        });
        ws.on(name + "/" + name + "Image", r -> {
            JsonObject row = ws.find(table, idField, r.text(idField));
            if (row == null || row.get("MemberId").getAsInt() != r.number("MemberId") || r.file == null) {
                return WebService.reply(false, "No such " + name.toLowerCase() + " or no image");
            }
            JsonObject image = new JsonObject();
            image.addProperty("ImageId", ws.newId());
            image.addProperty("UrlImage", ws.store(r.file));
            row.getAsJsonArray("ImageList").add(image);
            return WebService.reply(true, "");
        });
        ws.on(name + "/SendMail" + name, r -> {
            JsonObject row = ws.find(table, idField, r.text(idField));
            if (row == null) return WebService.reply(false, "No such " + name.toLowerCase());
            row.addProperty("Mailed", true);
            return WebService.reply(true, "");
        });
    }
}
