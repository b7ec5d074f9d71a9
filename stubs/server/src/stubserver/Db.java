/*
 * Part of the stand-in backend (stubs/server): the in-memory state. Tables are lists of rows
 * (String keys, JSON values), seeded from every stubs/server/data/*.json file (an object whose
 * keys are table names and whose values are arrays of rows); rows from several files add up.
 */
package stubserver;

import com.google.gson.reflect.TypeToken;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

public class Db {
    private final Map<String, List<Map<String, Object>>> tables = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private long nextId = 1000;

    public static Db load(Path dir) throws IOException {
        Db db = new Db();
        try (DirectoryStream<Path> jsons = Files.newDirectoryStream(dir, "*.json")) {
            for (Path json : jsons) {
                try (Reader r = Files.newBufferedReader(json, StandardCharsets.UTF_8)) {
                    Map<String, List<Map<String, Object>>> seed = StubServer.GSON.fromJson(r,
                            new TypeToken<Map<String, List<Map<String, Object>>>>() { }.getType());
                    for (Map.Entry<String, List<Map<String, Object>>> e : seed.entrySet()) {
                        for (Map<String, Object> row : e.getValue()) {
                            db.seed(e.getKey(), row);
                        }
                    }
                }
            }
        }
        return db;
    }

    /** Adds a seed row; a row whose first key and value match an existing row adds its fields to it. */
    private void seed(String table, Map<String, Object> row) {
        if (!row.isEmpty()) {
            Map.Entry<String, Object> first = row.entrySet().iterator().next();
            Map<String, Object> old = find(table, first.getKey(), first.getValue());
            if (old != null) {
                old.putAll(row);
                return;
            }
        }
        table(table).add(new LinkedHashMap<>(row));
    }

    /** A table (created empty on first use). */
    public synchronized List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Rows of a table that match. */
    public synchronized List<Map<String, Object>> where(String table, Predicate<Map<String, Object>> test) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : table(table)) {
            if (test.test(row)) {
                out.add(row);
            }
        }
        return out;
    }

    /** The first row whose key holds value (compared as text), or null. */
    public synchronized Map<String, Object> find(String table, String key, Object value) {
        for (Map<String, Object> row : table(table)) {
            if (s(row.get(key)).equals(s(value))) {
                return row;
            }
        }
        return null;
    }

    /** Adds a row, giving it idKey = a fresh id when idKey is not null; returns the row. */
    public synchronized Map<String, Object> insert(String table, String idKey, Map<String, Object> row) {
        if (idKey != null && !row.containsKey(idKey)) {
            row.put(idKey, newId());
        }
        table(table).add(row);
        return row;
    }

    public synchronized boolean delete(String table, String key, Object value) {
        return table(table).removeIf(row -> s(row.get(key)).equals(s(value)));
    }

    public synchronized String newId() {
        return String.valueOf(++nextId);
    }

    /** A fresh login token for a member. */
    public synchronized String issueToken(String memberId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, memberId);
        return token;
    }

    public synchronized void revokeToken(String token) {
        tokens.remove(token);
    }

    public synchronized Map<String, Object> memberOfToken(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : find("members", "memberID", id);
    }

    /** Keeps an uploaded file; returns the path under which GET serves it. */
    public synchronized String storeFile(String name, byte[] bytes) {
        String path = "/upload/" + newId() + "-" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(path, bytes);
        return path;
    }

    public synchronized void putFile(String path, byte[] bytes) {
        files.put(path, bytes);
    }

    /** A stored file; a picture path that was never uploaded (seed data) gets a plain placeholder. */
    public synchronized byte[] file(String path) throws IOException {
        byte[] bytes = files.get(path);
        if (bytes == null && (path.endsWith(".png") || path.endsWith(".jpg"))) {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            Color c = new Color(0x406080 ^ (path.hashCode() & 0x3f3f3f));
            for (int x = 0; x < 64; x++) {
                for (int y = 0; y < 64; y++) {
                    img.setRGB(x, y, c.getRGB());
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, path.endsWith(".png") ? "png" : "jpg", out);
            bytes = out.toByteArray();
        }
        return bytes;
    }

    /** Text of a JSON value ("" for null; whole numbers without ".0"). */
    public static String s(Object o) {
        if (o == null) {
            return "";
        }
        if (o instanceof Double && ((Double) o) == Math.rint((Double) o)) {
            return String.valueOf(((Double) o).longValue());
        }
        return String.valueOf(o);
    }

    /** A copy of a row with only the given keys (absent ones as ""). */
    public static Map<String, Object> pick(Map<String, Object> row, String... keys) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String k : keys) {
            Object v = row.get(k);
            out.put(k, v == null ? "" : v);
        }
        return out;
    }

    /** One page of rows: {firstPage, lastPage, pageNumber, list}; pageNumber counts from 1. */
    public static Map<String, Object> page(List<?> rows, int pageNumber, int pageSize) {
        int number = Math.max(pageNumber, 1);
        int from = Math.min((number - 1) * pageSize, rows.size());
        int to = Math.min(from + pageSize, rows.size());
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("firstPage", number == 1);
        out.put("lastPage", to >= rows.size());
        out.put("pageNumber", number);
        out.put("list", new ArrayList<>(rows.subList(from, to)));
        return out;
    }
}
