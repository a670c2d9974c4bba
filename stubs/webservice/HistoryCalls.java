package webservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * A member's history: booked repair orders (table "orders"), complaints and suggestions, newest
 * first and PAGE rows a page; one entry in full; rescheduling an editable order; and the status
 * steps of an order's items (Repair/UpdateStatus), the team's in TechnicianCalls.
 */
class HistoryCalls {

    static final int PAGE = 5;
    /** By history Type: 1 repair orders, 2 complaints, 3 suggestions. */
    static final String[] TABLES = {null, "orders", "complaints", "suggestions"}, IDS = {null, "OrderId", "ComplaintId", "SuggestionId"};

    static void register(WebService ws) {
        ws.on("History/getHistory", r -> {
            int type = type(r), page = Math.max(r.number("Page"), 1), skip = (page - 1) * PAGE;
            JsonArray rows = new JsonArray(), table = ws.table(TABLES[type]);
            for (int i = table.size() - 1; i >= 0 && rows.size() < PAGE; i--) {
                JsonObject o = table.get(i).getAsJsonObject();
                if (o.get("MemberId").getAsInt() != r.number("UserId")) continue;
                if (type == 1 && o.get("OrderNumber").getAsString().isEmpty()) continue; // a cart is not history yet
                if (skip-- > 0) continue;
                JsonObject row = new JsonObject();
                row.add("itemId", o.get(IDS[type]));
                row.addProperty("TypeHistory", type);
                row.addProperty("OrderNumber", type == 1 ? o.get("OrderNumber").getAsString() : o.get(IDS[type]).getAsString());
                row.addProperty("Title", type == 1 ? o.getAsJsonArray("RepairList").get(0).getAsJsonObject().get("Title").getAsString() : o.get("Title").getAsString());
                for (String key : new String[]{"RepaieStatus", "strDate", "strTime", "Location"}) {
                    if (o.has(key)) row.add(key, o.get(key));
                }
                rows.add(row);
            }
            JsonObject o = WebService.reply(true, "");
            o.add("HistoryList", rows);
            return o;
        });
        ws.on("History/getHistoryById", r -> {
            int type = type(r);
            JsonObject found = ws.find(TABLES[type], IDS[type], r.text("itemId"));
            if (found == null) throw RepairCalls.refusal("This entry was not found");
            JsonObject o = WebService.reply(true, "");
            JsonArray list = new JsonArray();
            for (String key : found.keySet()) {
                if (!key.equals("RepairList") && !key.equals("ImageList") && !key.equals("Description")) o.add(key, found.get(key));
            }
            if (type == 1) {
                for (JsonElement e : found.getAsJsonArray("RepairList")) {
                    JsonObject item = RepairCalls.itemReply(ws, e.getAsJsonObject());
                    JsonObject team = ws.find("teams", "TeamId", item.get("TeamId").getAsString());
                    if (team != null) {
                        item.add("TeamName", team.get("TeamName"));
                        item.addProperty("TeamProfile", ws.image(team.get("TeamProfile").getAsString()));
                        item.addProperty("avgRate", team.get("RateRepair").getAsString());
                    }
                    list.add(item);
                }
            } else {
                JsonObject entry = new JsonObject();
                entry.add("Title", found.get("Title"));
                entry.add("Detail", found.get("Description"));
                entry.add("ImageList", found.get("ImageList"));
                list.add(entry);
            }
            o.add("RepairList", list);
            return o;
        });
        ws.on("Repair/TransferRepair", r -> {
            JsonObject order = RepairCalls.order(ws, r.number("MemberId"), r.number("OrderId"));
            if (order.get("OrderNumber").getAsString().isEmpty() || order.get("RepaieStatus").getAsInt() == 0
                    || !order.get("isEdit").getAsBoolean()) {
                throw RepairCalls.refusal("The date of this order can no longer be changed");
            }
            RepairCalls.book(ws, order, r.text("RepairDate"), r.text("RepairTime"));
            return RepairCalls.booking(order);
        });
        ws.on("Repair/UpdateStatus", r -> {
            switch (r.number("TypeStatus")) {
                case 3:
                case 4:
                case 5:
                    return TechnicianCalls.orderStep(ws, r, r.number("TypeStatus"));
                case 6:
                    return TechnicianCalls.close(ws, r);
                case 8:
                case 1:
                    return memberStep(ws, r);
                default:
                    throw RepairCalls.refusal("Unknown status step " + r.number("TypeStatus"));
            }
        });
    }

    private static int type(WebService.Request r) {
        int type = r.number("Type");
        if (type < 1 || type > 3) throw RepairCalls.refusal("Unknown history type " + type);
        return type;
    }

    /**
     * The member's steps on one item of an order: passes it when the technician has finished it
     * (6 → 8), then rates the team (8 → 1, with RateRepair "1.0" to "5.0" and a Comment), which
     * sets the team's RateRepair to the average of all its ratings.
     */
    private static JsonObject memberStep(WebService ws, WebService.Request r) {
        int step = r.number("TypeStatus");
        JsonObject order = RepairCalls.order(ws, r.number("MemberId"), r.number("OrderId"));
        JsonObject item = RepairCalls.item(order, r.number("RepairId"));
        if (item.get("RepaieStatus").getAsInt() != (step == 8 ? 6 : 8)) {
            throw RepairCalls.refusal(step == 8 ? "This repair is not waiting for your check" : "This repair is not waiting for your rating");
        }
        if (step == 1) {
            String text = r.text("RateRepair");
            double rate = text == null || text.isEmpty() ? 0 : Double.parseDouble(text);
            if (rate < 1 || rate > 5) throw RepairCalls.refusal("Please rate the team from 1 to 5 stars");
            item.addProperty("RateRepair", rate);
            item.addProperty("Comment", r.text("Comment"));
            JsonObject team = ws.find("teams", "TeamId", item.get("TeamId").getAsString());
            double sum = 0;
            int count = 0;
            for (JsonElement o : ws.table("orders")) {
                for (JsonElement e : o.getAsJsonObject().getAsJsonArray("RepairList")) {
                    JsonObject i = e.getAsJsonObject();
                    if (i.has("RateRepair") && i.get("TeamId").equals(team.get("TeamId"))) {
                        sum += i.get("RateRepair").getAsDouble();
                        count++;
                    }
                }
            }
            team.addProperty("RateRepair", Math.round(sum / count * 10) / 10.0);
        }
        item.addProperty("RepaieStatus", step);
        RepairCalls.settle(order);
        return WebService.reply(true, "");
    }
}
