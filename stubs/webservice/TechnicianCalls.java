package webservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The technician team's calls: its orders (booked orders in table "orders" with an item whose
 * TeamId is the team's), newest first and PAGE a page; one order in full; the team's profile;
 * photos of a finished item (kept in the item's "TechnicalImag"); and the team's status steps,
 * which HistoryCalls' Repair/UpdateStatus hands on here: the order goes 2 → 3 → 4 → 5 (each step
 * logged in the order's "Steps" with the location), and an item at 5 or 7 is closed with 6 and a
 * comment ("TechnicalComment").
 */
class TechnicianCalls {

    static void register(WebService ws) {
        ws.on("TechnicalHistory/getTechnicalHistory", r -> {
            int skip = (Math.max(r.number("Page"), 1) - 1) * HistoryCalls.PAGE, team = r.number("TeamId");
            String status = r.text("RepaieStatus");
            JsonArray rows = new JsonArray(), orders = ws.table("orders");
            for (int i = orders.size() - 1; i >= 0 && rows.size() < HistoryCalls.PAGE; i--) {
                JsonObject o = orders.get(i).getAsJsonObject();
                if (o.get("OrderNumber").getAsString().isEmpty() || !assigned(o, team)) continue;
                if (status != null && !status.isEmpty() && !o.get("RepaieStatus").getAsString().equals(status)) continue;
                if (skip-- > 0) continue;
                JsonObject row = new JsonObject();
                row.add("itemId", o.get("OrderId"));
                row.addProperty("TypeHistory", 1);
                row.addProperty("isRepair", true);
                row.addProperty("Title", o.getAsJsonArray("RepairList").get(0).getAsJsonObject().get("Title").getAsString());
                for (String key : new String[]{"OrderNumber", "RepaieStatus", "strDate", "strTime", "Location"}) row.add(key, o.get(key));
                rows.add(row);
            }
            JsonObject o = WebService.reply(true, "");
            o.add("HistoryList", rows);
            return o;
        });
        ws.on("TechnicalRepair/getTechnicalRepair", r -> {
            JsonObject order = ws.find("orders", "OrderId", String.valueOf(r.number("OrderId")));
            if (order == null) throw RepairCalls.refusal("This repair order was not found");
            JsonObject m = ws.find("members", "MemberId", order.get("MemberId").getAsString());
            JsonObject o = WebService.reply(true, "");
            for (String key : new String[]{"OrderId", "MemberId", "OrderNumber", "RepaieStatus", "strDate", "strTime", "Location"}) o.add(key, order.get(key));
            o.addProperty("MemberName", m.get("MemberFirstName").getAsString() + " " + m.get("MemberLastName").getAsString());
            o.add("MemberPhone", m.get("MemberPhone"));
            JsonArray list = new JsonArray();
            for (JsonElement e : order.getAsJsonArray("RepairList")) list.add(RepairCalls.itemReply(ws, e.getAsJsonObject()));
            o.add("RepairList", list);
            return o;
        });
        ws.on("TechnicalTeam/UpdateProfileTeam", r -> {
            JsonObject t = ws.find("teams", "TeamId", String.valueOf(r.number("TeamId")));
            if (t == null) throw RepairCalls.refusal("This team was not found");
            String[][] keys = {{"TeamName", "TeamName"}, {"TeamEmail", "Email"}, {"TeamPhone", "Phone"}, {"TeamContact", "Contact"}};
            for (String[] k : keys) {
                if (r.text(k[0]) != null) t.addProperty(k[1], r.text(k[0]));
            }
            return SigninCalls.team(ws, t);
        });
        ws.on("TechnicalRepair/TechnicalRepairImage", r -> {
            if (r.file == null || r.file.length == 0) throw RepairCalls.refusal("No image was sent");
            JsonObject[] found = item(ws, 0, r.number("RepairId"), r.number("TeamId"));
            JsonObject image = new JsonObject();
            image.addProperty("ImageId", ws.newId());
            image.addProperty("UrlImage", ws.store(r.file));
            if (!found[1].has("TechnicalImag")) found[1].add("TechnicalImag", new JsonArray());
            found[1].getAsJsonArray("TechnicalImag").add(image);
            return RepairCalls.imageReply(ws, found);
        });
    }

    /** True when one of the order's items is assigned to the team. */
    static boolean assigned(JsonObject order, int team) {
        for (JsonElement e : order.getAsJsonArray("RepairList")) {
            if (e.getAsJsonObject().get("TeamId").getAsInt() == team) return true;
        }
        return false;
    }

    /** The team's order (by id) and item (by RepairId, or null for 0). */
    static JsonObject[] item(WebService ws, int orderId, int repairId, int team) {
        for (JsonElement o : ws.table("orders")) {
            JsonObject order = o.getAsJsonObject();
            if (orderId != 0 && order.get("OrderId").getAsInt() != orderId) continue;
            for (JsonElement i : order.getAsJsonArray("RepairList")) {
                JsonObject item = i.getAsJsonObject();
                if (item.get("TeamId").getAsInt() != team) continue;
                if (repairId == 0) return new JsonObject[]{order, null};
                if (item.get("RepairId").getAsInt() == repairId) return new JsonObject[]{order, item};
            }
        }
        throw RepairCalls.refusal("This repair is not assigned to your team");
    }

    /** Departs (3), checks in (4) or starts the repair (5): the order and its open items move on. */
    static JsonObject orderStep(WebService ws, WebService.Request r, int step) {
        JsonObject order = item(ws, r.number("OrderId"), 0, r.number("TeamId"))[0];
        if (order.get("RepaieStatus").getAsInt() != step - 1) throw RepairCalls.refusal("This order is not ready for that step");
        order.addProperty("RepaieStatus", step);
        for (JsonElement e : order.getAsJsonArray("RepairList")) {
            JsonObject item = e.getAsJsonObject();
            if (item.get("RepaieStatus").getAsInt() == step - 1) item.addProperty("RepaieStatus", step);
        }
        log(order, r, step);
        return WebService.reply(true, "");
    }

    /** Closes an item being repaired (5 or 7) with the comment; the order waits for the check once all are closed. */
    static JsonObject close(WebService ws, WebService.Request r) {
        JsonObject[] found = item(ws, r.number("OrderId"), r.number("RepairId"), r.number("TeamId"));
        int status = found[1].get("RepaieStatus").getAsInt();
        if (status != 5 && status != 7) throw RepairCalls.refusal("This repair is not in progress");
        found[1].addProperty("RepaieStatus", 6);
        found[1].addProperty("TechnicalComment", r.text("Comment"));
        boolean open = false;
        for (JsonElement e : found[0].getAsJsonArray("RepairList")) {
            int s = e.getAsJsonObject().get("RepaieStatus").getAsInt();
            open |= s == 5 || s == 7;
        }
        if (!open) found[0].addProperty("RepaieStatus", 6);
        log(found[0], r, 6);
        return WebService.reply(true, "");
    }

    private static void log(JsonObject order, WebService.Request r, int step) {
        JsonObject entry = new JsonObject();
        entry.addProperty("TypeStatus", step);
        entry.addProperty("RepairId", r.number("RepairId"));
        entry.addProperty("TeamId", r.number("TeamId"));
        entry.addProperty("Latitude", r.text("Latitude"));
        entry.addProperty("Longitude", r.text("Longitude"));
        if (!order.has("Steps")) order.add("Steps", new JsonArray());
        order.getAsJsonArray("Steps").add(entry);
    }
}
