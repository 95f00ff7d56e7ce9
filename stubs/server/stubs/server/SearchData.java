// Stands in for the data of the app's remote API server: the debtors, their enforcement records and
// the information pages of records.json, and the search over them.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;

final class SearchData {
    private static final Locale RU = new Locale("ru");

    private final JsonArray debtors;
    private final JsonArray pages;

    private SearchData(JsonObject root) {
        debtors = root.getAsJsonArray("debtors");
        pages = root.getAsJsonArray("pages");
    }

    static SearchData load() {
        try (Reader reader = new InputStreamReader(
                SearchData.class.getResourceAsStream("records.json"), StandardCharsets.UTF_8)) {
            return new SearchData(JsonParser.parseReader(reader).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException("records.json", e);
        }
    }

    /**
     * The records that the query finds: type form (names, optional patronymic and date, region),
     * yur (name and optional address as parts, region) or num (the IP number exactly). Region 0
     * means all regions. Null for an unknown type.
     */
    JsonArray search(Map<String, String> query) {
        String type = query.getOrDefault("type", "");
        if (!type.matches("form|yur|num")) {
            return null;
        }
        String ipNumber = query.getOrDefault("ip_number", "").trim();
        JsonArray list = new JsonArray();
        for (JsonElement element : debtors) {
            JsonObject debtor = element.getAsJsonObject();
            boolean debtorFound = !type.equals("num") && matches(type, debtor, query);
            for (JsonElement recordElement : debtor.getAsJsonArray("records")) {
                JsonObject record = recordElement.getAsJsonObject();
                if (debtorFound || type.equals("num") && text(record, "ip_number").equals(ipNumber)) {
                    JsonObject found = record.deepCopy();
                    found.remove("ip_number");
                    found.addProperty("name", text(debtor, "name"));
                    list.add(found);
                }
            }
        }
        return list;
    }

    private static boolean matches(String type, JsonObject debtor, Map<String, String> query) {
        String region = query.getOrDefault("region_id", "").trim();
        if (!region.isEmpty() && !region.equals("0") && !region.equals(text(debtor, "region"))) {
            return false;
        }
        if (type.equals("yur")) {
            String name = normal(query.get("drtr_name"));
            return debtor.has("drtr_name") && !name.isEmpty()
                    && normal(text(debtor, "drtr_name")).contains(name)
                    && normal(text(debtor, "address")).contains(normal(query.get("address")));
        }
        String patronymic = normal(query.get("patronymic"));
        String date = normal(query.get("date"));
        return debtor.has("last_name")
                && normal(text(debtor, "last_name")).equals(normal(query.get("last_name")))
                && normal(text(debtor, "first_name")).equals(normal(query.get("first_name")))
                && (patronymic.isEmpty() || normal(text(debtor, "patronymic")).equals(patronymic))
                && (date.isEmpty() || text(debtor, "date").equals(date));
    }

    /** The information pages, with each image path made a URL on this server. */
    JsonArray pages(String baseUrl) {
        JsonArray list = new JsonArray();
        for (JsonElement element : pages) {
            JsonObject page = element.getAsJsonObject().deepCopy();
            String image = text(page, "image");
            page.addProperty("image", image.isEmpty() ? "" : baseUrl + image);
            list.add(page);
        }
        return list;
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static String normal(String value) {
        return value == null ? "" : value.trim().toLowerCase(RU).replace('ё', 'е');
    }
}
