package webservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.HashSet;
import java.util.Set;

/**
 * The repair calls: categories, a member's orders (table "orders", each with its items nested in
 * "RepairList", each item with its "ImageList"), item photos, the booking calendar, booking a slot
 * and cancelling. An order is a cart (OrderNumber "") until SetTimeRepair books it and hands its
 * items to the team serving the member's project; cancelling removes from a cart, and marks a
 * booked order or item RepaieStatus 0 (kept for the history; a booked order whose items are all
 * cancelled is cancelled too).
 */
class RepairCalls {

    /** The slot names RepairTime uses (CalendarActivity). */
    static final String MORNING = "ช่วงเช้า", AFTERNOON = "ช่วงบ่าย", ALL_DAY = "ทั้งวัน";
    static final int DAYS = 60;

    static void register(WebService ws) {
        ws.on("Repair/getTypeRepair", r -> {
            JsonObject o = WebService.reply(true, "");
            JsonArray types = new JsonArray();
            for (JsonElement e : ws.table("typeRepair")) {
                JsonObject t = e.getAsJsonObject().deepCopy();
                t.addProperty("CategoryIcon", url(ws, t.get("CategoryIcon").getAsString()));
                types.add(t);
            }
            o.add("TypeCategory", types);
            return o;
        });
        ws.on("Repair/Repair", r -> {
            JsonObject order;
            if (r.number("OrderId") == 0) {
                order = new JsonObject();
                order.addProperty("OrderId", ws.newId());
                order.addProperty("MemberId", r.number("MemberId"));
                order.addProperty("OrderNumber", "");
                order.addProperty("RepaieStatus", 2);
                for (String key : new String[]{"RepairDate", "strDate", "RepairTime", "strTime"}) order.addProperty(key, "");
                order.addProperty("Location", r.text("Location"));
                order.addProperty("isEdit", true);
                order.add("RepairList", new JsonArray());
                ws.table("orders").add(order);
            } else {
                order = order(ws, r.number("MemberId"), r.number("OrderId"));
            }
            if (!order.get("isEdit").getAsBoolean()) throw refusal("This order can no longer be changed");
            JsonObject type = ws.find("typeRepair", "TypeId", r.text("Type"));
            if (type == null) throw refusal("Unknown repair category");
            JsonObject item;
            if (r.number("RepairId") == 0) {
                item = new JsonObject();
                item.addProperty("RepairId", ws.newId());
                item.addProperty("RepaieStatus", 2);
                item.addProperty("isEdit", true);
                item.addProperty("TeamId", 0);
                item.add("ImageList", new JsonArray());
                order.getAsJsonArray("RepairList").add(item);
            } else {
                item = item(order, r.number("RepairId"));
            }
            item.addProperty("Type", r.number("Type"));
            item.addProperty("Subtype", r.number("SubType"));
            item.addProperty("TypeRepair", r.text("TypeRepair"));
            item.addProperty("Title", r.text("Title"));
            item.addProperty("Detail", r.text("Description"));
            item.add("CategoryIcon", type.get("CategoryIcon"));
            order.addProperty("isTechnicalOnly", technicalOnly(ws, order));
            JsonObject o = WebService.reply(true, "");
            o.add("OrderId", order.get("OrderId"));
            o.add("MemberId", order.get("MemberId"));
            o.add("isTechnicalOnly", order.get("isTechnicalOnly"));
            JsonArray list = new JsonArray();
            list.add(itemReply(ws, item));
            for (JsonElement e : order.getAsJsonArray("RepairList")) {
                if (e != item) list.add(itemReply(ws, e.getAsJsonObject()));
            }
            o.add("RepairList", list);
            return o;
        });
        ws.on("Repair/RepairImage", r -> {
            if (r.file == null || r.file.length == 0) throw refusal("No image was sent");
            JsonObject[] found = itemOf(ws, r.number("MemberId"), "RepairId", r.number("RepairId"));
            JsonObject image = new JsonObject();
            image.addProperty("ImageId", ws.newId());
            image.addProperty("UrlImage", ws.store(r.file));
            found[1].getAsJsonArray("ImageList").add(image);
            return imageReply(ws, found);
        });
        ws.on("Repair/DeleteRepairImage", r -> {
            JsonObject[] found = itemOf(ws, r.number("MemberId"), "ImageId", r.number("RepairImageId"));
            JsonArray images = found[1].getAsJsonArray("ImageList");
            for (int i = 0; i < images.size(); i++) {
                if (images.get(i).getAsJsonObject().get("ImageId").getAsInt() == r.number("RepairImageId")) images.remove(i);
            }
            return imageReply(ws, found);
        });
        ws.on("Repair/getCalendar", r -> {
            Set<String> busy = busy(ws, r.text("ProjectId"), 0);
            LocalDate today = LocalDate.now();
            JsonObject o = WebService.reply(true, "");
            JsonArray months = new JsonArray();
            JsonObject month = null;
            for (int d = 0; d < DAYS; d++) {
                LocalDate day = today.plusDays(d);
                String name = day.format(DateTimeFormatter.ofPattern("yyyy-MM"));
                if (month == null || !month.get("Month").getAsString().equals(name)) {
                    month = new JsonObject();
                    month.addProperty("Month", name);
                    month.add("Calendar", new JsonArray());
                    months.add(month);
                }
                JsonObject slot = new JsonObject();
                slot.addProperty("FullDay", day.toString());
                slot.addProperty("IsMorning", !busy.contains(day + MORNING));
                slot.addProperty("IsAfternoon", !busy.contains(day + AFTERNOON));
                month.getAsJsonArray("Calendar").add(slot);
            }
            o.add("CalendarList", months);
            return o;
        });
        ws.on("Repair/SetTimeRepair", r -> {
            JsonObject order = order(ws, r.number("MemberId"), r.number("OrderId"));
            if (order.getAsJsonArray("RepairList").size() == 0) throw refusal("The order has no repair items");
            book(ws, order, r.text("RepairDate"), r.text("RepairTime"));
            if (order.get("OrderNumber").getAsString().isEmpty()) {
                order.addProperty("OrderNumber", "R" + LocalDate.now().format(DateTimeFormatter.ofPattern("yyMMdd")) + "-" + order.get("OrderId").getAsInt());
            }
            order.addProperty("RepaieStatus", 2);
            assign(ws, order);
            return booking(order);
        });
        ws.on("Repair/CancelRepair", r -> {
            JsonObject order = order(ws, r.number("MemberId"), r.number("OrderId"));
            boolean cart = order.get("OrderNumber").getAsString().isEmpty();
            JsonArray items = order.getAsJsonArray("RepairList");
            if (r.number("RepairId") == 0) {
                if (cart) ws.table("orders").remove(order);
                order.addProperty("RepaieStatus", 0);
                for (JsonElement e : items) e.getAsJsonObject().addProperty("RepaieStatus", 0);
            } else {
                JsonObject item = item(order, r.number("RepairId"));
                if (cart) items.remove(item);
                item.addProperty("RepaieStatus", 0);
                if (!cart) settle(order);
            }
            return WebService.reply(true, "The repair request was cancelled");
        });
    }

    /** A refusal the app shows: HTTP 200, IsSuccess false, the message as ErrMessage. */
    static WebService.Status refusal(String message) {
        return new WebService.Status(200, message);
    }

    /** A seed image's name or an upload's URL, as the absolute URL the app loads. */
    static String url(WebService ws, String image) {
        return image.startsWith("http") ? image : ws.image(image);
    }

    static JsonObject order(WebService ws, int memberId, int orderId) {
        for (JsonElement e : ws.table("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("OrderId").getAsInt() == orderId && o.get("MemberId").getAsInt() == memberId) return o;
        }
        throw refusal("This repair order was not found");
    }

    static JsonObject item(JsonObject order, int repairId) {
        for (JsonElement e : order.getAsJsonArray("RepairList")) {
            if (e.getAsJsonObject().get("RepairId").getAsInt() == repairId) return e.getAsJsonObject();
        }
        throw refusal("This repair item was not found");
    }

    /** The member's order and item holding the item id (RepairId) or one of its images (ImageId). */
    static JsonObject[] itemOf(WebService ws, int memberId, String key, int id) {
        for (JsonElement o : ws.table("orders")) {
            if (o.getAsJsonObject().get("MemberId").getAsInt() != memberId) continue;
            for (JsonElement i : o.getAsJsonObject().getAsJsonArray("RepairList")) {
                JsonObject item = i.getAsJsonObject();
                boolean match = key.equals("RepairId") && item.get("RepairId").getAsInt() == id;
                for (JsonElement img : item.getAsJsonArray("ImageList")) {
                    match |= key.equals("ImageId") && img.getAsJsonObject().get("ImageId").getAsInt() == id;
                }
                if (match) return new JsonObject[]{o.getAsJsonObject(), item};
            }
        }
        throw refusal(key.equals("ImageId") ? "This image was not found" : "This repair item was not found");
    }

    static JsonObject itemReply(WebService ws, JsonObject item) {
        JsonObject o = item.deepCopy();
        o.addProperty("CategoryIcon", url(ws, item.get("CategoryIcon").getAsString()));
        for (JsonElement img : o.getAsJsonArray("ImageList")) {
            img.getAsJsonObject().addProperty("UrlImage", url(ws, img.getAsJsonObject().get("UrlImage").getAsString()));
        }
        return o;
    }

    /** RepairImage's reply: the item's fields and full ImageList, with its order and member. */
    static JsonObject imageReply(WebService ws, JsonObject[] found) {
        JsonObject o = WebService.reply(true, "");
        JsonObject item = itemReply(ws, found[1]);
        for (String key : item.keySet()) o.add(key, item.get(key));
        o.add("OrderId", found[0].get("OrderId"));
        o.add("MemberId", found[0].get("MemberId"));
        return o;
    }

    /** Books the order's slot (SetTimeRepair, TransferRepair): a day of the calendar, not taken by another order. */
    static void book(WebService ws, JsonObject order, String date, String time) {
        LocalDate day = LocalDate.parse(date);
        if (day.isBefore(LocalDate.now()) || !day.isBefore(LocalDate.now().plusDays(DAYS))) {
            throw refusal("Please choose a date from the calendar");
        }
        Set<String> busy = busy(ws, projectOf(ws, order), order.get("OrderId").getAsInt());
        for (String half : halves(time)) {
            if (busy.contains(date + half)) throw refusal("This time is already booked, please choose another");
        }
        order.addProperty("RepairDate", date);
        order.addProperty("strDate", day.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")));
        order.addProperty("RepairTime", time);
        order.addProperty("strTime", time);
    }

    /** Gives the order's unassigned items to the first team whose "Projects" hold the order's project. */
    static void assign(WebService ws, JsonObject order) {
        JsonPrimitive project = new JsonPrimitive(projectOf(ws, order));
        for (JsonElement t : ws.table("teams")) {
            if (!t.getAsJsonObject().getAsJsonArray("Projects").contains(project)) continue;
            for (JsonElement e : order.getAsJsonArray("RepairList")) {
                JsonObject item = e.getAsJsonObject();
                if (item.get("TeamId").getAsInt() == 0) item.add("TeamId", t.getAsJsonObject().get("TeamId"));
            }
            return;
        }
    }

    /** The booking as SetTimeRepair and TransferRepair answer it: its slot and its uncancelled items. */
    static JsonObject booking(JsonObject order) {
        JsonObject o = WebService.reply(true, "");
        for (String key : new String[]{"OrderNumber", "RepairDate", "RepairTime", "Location"}) o.add(key, order.get(key));
        JsonArray list = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("RepairList")) {
            JsonObject item = e.getAsJsonObject();
            if (item.get("RepaieStatus").getAsInt() == 0) continue;
            JsonObject row = new JsonObject();
            row.add("Title", item.get("Title"));
            row.add("TypeRepair", item.get("TypeRepair"));
            list.add(row);
        }
        o.add("RepairList", list);
        return o;
    }

    /** An order takes the status its uncancelled items share; it is cancelled (0) when they all are. */
    static void settle(JsonObject order) {
        Set<Integer> statuses = new HashSet<>();
        for (JsonElement e : order.getAsJsonArray("RepairList")) {
            int status = e.getAsJsonObject().get("RepaieStatus").getAsInt();
            if (status != 0) statuses.add(status);
        }
        if (statuses.size() < 2) order.addProperty("RepaieStatus", statuses.isEmpty() ? 0 : statuses.iterator().next());
    }

    /** True when every item's subcategory is marked isTechnical. */
    static boolean technicalOnly(WebService ws, JsonObject order) {
        for (JsonElement e : order.getAsJsonArray("RepairList")) {
            JsonObject item = e.getAsJsonObject();
            boolean technical = false;
            for (JsonElement s : ws.find("typeRepair", "TypeId", item.get("Type").getAsString()).getAsJsonArray("SubTypeCategory")) {
                JsonObject sub = s.getAsJsonObject();
                if (sub.get("SubTypeId").getAsInt() == item.get("Subtype").getAsInt()) technical = sub.get("isTechnical").getAsBoolean();
            }
            if (!technical) return false;
        }
        return true;
    }

    static String projectOf(WebService ws, JsonObject order) {
        return ws.find("members", "MemberId", order.get("MemberId").getAsString()).get("ProjectId").getAsString();
    }

    static String[] halves(String time) {
        return ALL_DAY.equals(time) ? new String[]{MORNING, AFTERNOON} : new String[]{time};
    }

    /**
     * The project's busy slots as "yyyy-MM-dd" + slot name: the seed's ("busySlots", Day in days
     * from today) and every booked, uncancelled order but the one given.
     */
    static Set<String> busy(WebService ws, String projectId, int exceptOrderId) {
        Set<String> busy = new HashSet<>();
        for (JsonElement e : ws.table("busySlots")) {
            JsonObject s = e.getAsJsonObject();
            if (!s.get("ProjectId").getAsString().equals(projectId)) continue;
            for (String half : halves(s.get("RepairTime").getAsString())) busy.add(LocalDate.now().plusDays(s.get("Day").getAsInt()) + half);
        }
        for (JsonElement e : ws.table("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("OrderNumber").getAsString().isEmpty() || o.get("RepaieStatus").getAsInt() == 0
                    || o.get("OrderId").getAsInt() == exceptOrderId || !projectOf(ws, o).equals(projectId)) continue;
            for (String half : halves(o.get("RepairTime").getAsString())) busy.add(o.get("RepairDate").getAsString() + half);
        }
        return busy;
    }
}
