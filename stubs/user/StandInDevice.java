// Stand-in for a camera reached through the native device SDK: it answers every command with
// success, keeps the settings it is given (over the defaults a new device has), holds an SD card
// and its recordings, and sends no media.
package user;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class StandInDevice {
    private static final Map<String, StandInDevice> DEVICES = new ConcurrentHashMap<>();
    /** Ids of data-point commands that read a value: read id = 20000 + write id. */
    private static final int READ_OFFSET = 20000;

    final String did;
    private final Map<String, JsonObject> settings = new HashMap<>();
    /** The last request of each command the device was given. */
    private final Map<String, String> lastRequests = new HashMap<>();
    private final Map<Integer, JsonObject> dataPoints = new HashMap<>();
    private final JsonObject storage = new JsonObject();
    private final JsonArray recordings = new JsonArray();
    private long nextFileId = 1;
    /** The file store: the entries (folders and files) of each folder path. */
    private final Map<String, JsonArray> folders = new HashMap<>();
    /** The model config (JSON) the device was made as; "{}" when nobody said. */
    private volatile String modelConfig = "{}";
    /** The commands this device's firmware answers, by the command ids the app checks. */
    private static final int[] COMMANDS = {2311, 2602, 2613, 2622, 2631, 2635, 2637, 2642, 2654, 2657, 2658, 2661,
            2663, 2685, 3113, 3122, 3124, 3125, 3131};

    private StandInDevice(String did) {
        this.did = did;
        storage.addProperty("status", 0);
        storage.addProperty("total_size", 30L * 1024);
        storage.addProperty("use_size", 0L);
    }

    static StandInDevice of(String did) {
        return DEVICES.computeIfAbsent(did, StandInDevice::new);
    }

    /** The camera records onto its card: a recording of lengthSec seconds from startTime (ms). */
    public static synchronized void record(String did, long startTime, int lengthSec, int historyType) {
        StandInDevice device = of(did);
        synchronized (device) {
            long id = device.nextFileId++;
            JsonObject rec = new JsonObject();
            rec.addProperty("start_time", startTime);
            rec.addProperty("length", lengthSec);
            rec.addProperty("file_id", id);
            rec.addProperty("thum_fid", 0L);
            rec.addProperty("history_type", historyType);
            rec.addProperty("lock", 0);
            rec.addProperty("channel", 0);
            device.recordings.add(rec);
            device.storage.addProperty("use_size", device.storage.get("use_size").getAsLong() + 1);
        }
    }

    /** The maker builds device did as the model with this config (the model config the cloud registers). */
    public static void make(String did, String modelConfig) {
        of(did).modelConfig = modelConfig;
    }

    /** The model config this device was made as. */
    String modelConfig() {
        return modelConfig;
    }

    /** The command list the device reports: one entry for its class, with the command ids it answers. */
    JsonArray skillCmds() {
        JsonArray cmds = new JsonArray();
        for (int cmd : COMMANDS) cmds.add(cmd);
        JsonObject ipav = new JsonObject();
        ipav.addProperty("class_code", "IPAV");
        ipav.add("cmds", cmds);
        JsonArray list = new JsonArray();
        list.add(ipav);
        return list;
    }

    /** The devices on this network: those reached so far and those the standin.devices setting names. */
    static Iterable<StandInDevice> all() {
        String named = System.getProperty("standin.devices", "");
        for (String did : named.split(",")) {
            if (!did.trim().isEmpty()) of(did.trim());
        }
        return DEVICES.values();
    }

    /** Whether the device is on this network (for the stand-in cloud, which reports such a device online). */
    public static boolean holds(String did) {
        for (StandInDevice device : all()) {
            if (device.did.equals(did)) return true;
        }
        return false;
    }

    /** The JSON body of the last command of this name that the device was given, or null. */
    public static String lastRequest(String did, String name) {
        StandInDevice device = DEVICES.get(did);
        if (device == null) return null;
        synchronized (device) {
            return device.lastRequests.get(name);
        }
    }

    /** Answers one command. name is the command, request its JSON body; the answer is JSON. */
    synchronized String handle(String name, String request, XCSdkCB callbacks) {
        JsonObject req = request == null || request.isEmpty() ? new JsonObject() : JsonParser.parseString(request).getAsJsonObject();
        lastRequests.put(name, req.toString());
        switch (name) {
            case "execIOTCMD":
                return execIot(req).toString();
            case "storageInfo":
                return storage.toString();
            case "storageFormat":
                while (recordings.size() > 0) recordings.remove(0);
                storage.addProperty("status", 0);
                storage.addProperty("use_size", 0L);
                storageFormatReport(req.has("channel") ? req.get("channel").getAsInt() : 0, callbacks);
                return "{}";
            case "firmwareUpdate":
                firmwareUpdate(req.has("channel") ? req.get("channel").getAsInt() : 0, callbacks);
                return "{}";
            case "historyDayList":
                return historyDayList(req).toString();
            case "pirSet":
                pirSet(req);
                return "{}";
            case "historyDays":
                return historyDays().toString();
            case "historyDel":
                historyDel(req);
                return "{}";
            case "historyPlay":
                return historyPlay(req).toString();
            case "historyThumGet":
                return "{}";
            case "reset":
                // a factory reset forgets the settings it was given
                settings.clear();
                return "{}";
            case "pspAdd":
                return pspAdd(req).toString();
            case "pspDel":
                return pspDel(req).toString();
            case "videoPlay":
                return videoInfo(req).toString();
            case "audioPlay":
            case "talkbackPlay":
                return audioInfo().toString();
            case "appVideoPlay":
                return "{\"channel\":" + (req.has("channel") ? req.get("channel").getAsInt() : 0)
                        + ",\"avFormat\":1,\"ansCode\":0,\"pixels\":\"640x480\"}";
            case "screenshot":
                return "{}";
            case "lastCmd70":
                return "{\"t\":0,\"did\":\"" + did + "\",\"sdid\":\"\",\"cmds\":[],\"seq\":0,\"timestamp\":0}";
            case "pspList":
                return psps().toString();
            case "netWifiListGet":
                return netWifiList().toString();
            case "wifiListGet":
                return netWifiList().getAsJsonObject("wifis").toString();
            case "fileThumList":
                return "[]";
            case "dirList":
                return dirList(req).toString();
            case "dirCreate":
            case "dirEdit":
            case "dirDel":
            case "fileAdd":
            case "fileEdit":
            case "fileDel":
            case "fileAttrSet":
                files(name, req);
                return "{}";
            default:
                if (name.endsWith("Set")) {
                    merge(settings.computeIfAbsent(name.substring(0, name.length() - 3), this::defaults), req);
                    return "{}";
                }
                if (name.endsWith("Get")) {
                    JsonObject value = settings.get(name.substring(0, name.length() - 3));
                    return (value == null ? defaults(name.substring(0, name.length() - 3)) : value).toString();
                }
                return "{}";
        }
    }

    /** What a setting holds before anyone set it: guarding off, alarms off, each PIR of the model (one if it says none) at its lowest level. */
    private JsonObject defaults(String setting) {
        JsonObject value = new JsonObject();
        switch (setting) {
            case "notify":
                value.addProperty("channel", 0);
                value.addProperty("states", 0);
                value.addProperty("level", 0);
                break;
            case "alarm":
                for (String kind : new String[] {"motion", "sound", "smoke", "shadow"}) value.addProperty(kind, 0);
                break;
            case "pir":
                JsonObject pir = pirConfig();
                JsonArray values = pir.getAsJsonArray("values");
                boolean ranging = pir.has("ranging") && pir.get("ranging").getAsInt() == 1;
                int level = ranging && values != null && values.size() > 0 ? values.get(0).getAsInt() : 0;
                JsonArray pirs = new JsonArray();
                for (int num = 1; num <= Math.max(1, pir.has("num") ? pir.get("num").getAsInt() : 1); num++) {
                    JsonObject one = new JsonObject();
                    one.addProperty("num", num);
                    one.addProperty("level", level);
                    pirs.add(one);
                }
                value.add("pirs", pirs);
                break;
            default:
                break;
        }
        return value;
    }

    /** The model config's mconf[0].conf, or an empty one when the model says none. */
    private JsonObject conf() {
        try {
            JsonObject conf = JsonParser.parseString(modelConfig).getAsJsonObject().getAsJsonArray("mconf")
                    .get(0).getAsJsonObject().getAsJsonObject("conf");
            return conf != null ? conf : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    /** The PIR of the model config (mconf[0].conf.pir), or an empty one when the model says none. */
    private JsonObject pirConfig() {
        JsonObject conf = conf();
        return conf.has("pir") && conf.get("pir").isJsonObject() ? conf.getAsJsonObject("pir") : new JsonObject();
    }

    private static void merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) into.add(e.getKey(), e.getValue().deepCopy());
    }

    private JsonObject execIot(JsonObject req) {
        JsonObject cmds = req.getAsJsonObject("iot_cmds");
        JsonArray answers = new JsonArray();
        for (JsonElement element : cmds.getAsJsonArray("cmds")) {
            JsonObject cmd = element.getAsJsonObject();
            int cid = cmd.get("cid").getAsInt();
            JsonObject answer;
            if (cid > READ_OFFSET && dataPoints.containsKey(cid - READ_OFFSET)) {
                answer = dataPoints.get(cid - READ_OFFSET).deepCopy();
                answer.addProperty("cid", cid);
            } else {
                if (cid < READ_OFFSET) dataPoints.put(cid, cmd.deepCopy());
                answer = cmd.deepCopy();
            }
            answers.add(answer);
        }
        JsonObject resp = cmds.deepCopy();
        resp.add("cmds", answers);
        resp.addProperty("ans", true);
        JsonObject out = new JsonObject();
        out.add("iot_cmds", resp);
        return out;
    }

    private JsonArray folder(JsonObject req) {
        return folders.computeIfAbsent(req.get("dir_path").getAsString(), k -> new JsonArray());
    }

    private static boolean matches(JsonObject entry, String key, JsonElement value) {
        return value != null && value.equals(entry.get(key));
    }

    private void files(String name, JsonObject req) {
        JsonArray entries = folder(req);
        if (name.equals("dirCreate") || name.equals("fileAdd")) {
            JsonObject entry = new JsonObject();
            boolean dir = name.equals("dirCreate");
            entry.addProperty("name", dir ? req.get("dir_name").getAsString()
                    : req.get("file_name").getAsString() + req.get("file_suffix").getAsString());
            entry.addProperty("ftype", dir ? 1 : 0);
            entry.addProperty("last_timesec", dir ? System.currentTimeMillis() / 1000 : req.get("create_timesec").getAsLong());
            entry.addProperty("size", dir ? 0 : req.get("total_size").getAsLong());
            entry.addProperty("attr", 0);
            if (!dir) entry.add("file_id", req.get("file_id"));
            entries.add(entry);
            return;
        }
        for (Iterator<JsonElement> it = entries.iterator(); it.hasNext(); ) {
            JsonObject entry = it.next().getAsJsonObject();
            switch (name) {
                case "dirEdit":
                    if (matches(entry, "name", req.get("dir_name"))) entry.add("name", req.get("new_dir_name"));
                    break;
                case "dirDel":
                    if (matches(entry, "name", req.get("dir_name"))) it.remove();
                    break;
                case "fileEdit":
                    if (matches(entry, "file_id", req.get("file_id"))) entry.add("name", req.get("file_name"));
                    break;
                case "fileDel":
                    if (req.getAsJsonArray("file_ids").contains(entry.get("file_id"))) it.remove();
                    break;
                case "fileAttrSet":
                    if (matches(entry, "file_id", req.get("file_id"))) entry.add("attr", req.get("attr"));
                    break;
                default:
                    break;
            }
        }
    }

    private JsonObject dirList(JsonObject req) {
        JsonArray entries = folder(req);
        int page = req.has("page") ? req.get("page").getAsInt() : 1;
        int size = req.has("page_size") && req.get("page_size").getAsInt() > 0 ? req.get("page_size").getAsInt() : entries.size();
        JsonArray lists = new JsonArray();
        for (int i = Math.max(0, (page - 1) * size); i < entries.size() && lists.size() < size; i++) lists.add(entries.get(i).deepCopy());
        JsonObject out = new JsonObject();
        out.addProperty("total", entries.size());
        out.add("lists", lists);
        return out;
    }

    /** Each PIR sent takes the level it was given; the others keep theirs. */
    private void pirSet(JsonObject req) {
        JsonArray pirs = settings.computeIfAbsent("pir", this::defaults).getAsJsonArray("pirs");
        for (JsonElement sent : req.getAsJsonArray("pirs")) {
            for (Iterator<JsonElement> it = pirs.iterator(); it.hasNext(); ) {
                if (matches(it.next().getAsJsonObject(), "num", sent.getAsJsonObject().get("num"))) it.remove();
            }
            pirs.add(sent.deepCopy());
        }
    }

    /**
     * Whether a recording is of the day asked for (its midnight in ms, else its yyyyMMdd; neither: any day) and of one
     * of the types (0: all; 9999: all, on a model that records in important mode, record_mode 2).
     */
    private boolean asked(JsonObject rec, JsonObject req) {
        long start = rec.get("start_time").getAsLong();
        long midnight = req.has("start_time") ? req.get("start_time").getAsLong() : 0;
        int day = req.has("day") ? req.get("day").getAsInt() : 0;
        if (midnight > 0 && (start < midnight || start >= midnight + 24L * 3600 * 1000)) return false;
        if (midnight <= 0 && day > 0) {
            java.util.Calendar c = java.util.Calendar.getInstance();
            c.setTimeInMillis(start);
            int recDay = c.get(java.util.Calendar.YEAR) * 10000 + (c.get(java.util.Calendar.MONTH) + 1) * 100 + c.get(java.util.Calendar.DAY_OF_MONTH);
            if (recDay != day) return false;
        }
        JsonArray types = req.getAsJsonArray("history_type");
        if (types == null || types.size() == 0 || types.contains(new com.google.gson.JsonPrimitive(0))) return true;
        if (types.contains(new com.google.gson.JsonPrimitive(9999))) {
            JsonObject conf = conf();
            if (conf.has("record_mode") && conf.get("record_mode").getAsInt() == 2) return true;
        }
        return types.contains(rec.get("history_type"));
    }

    private JsonObject historyDayList(JsonObject req) {
        JsonArray historys = new JsonArray();
        JsonArray ranges = new JsonArray();
        int total = 0;
        int page = req.has("page") ? Math.max(1, req.get("page").getAsInt()) : 1;
        int size = req.has("page_size") ? req.get("page_size").getAsInt() : 0;
        for (JsonElement r : recordings) {
            JsonObject rec = r.getAsJsonObject();
            if (!asked(rec, req)) continue;
            total++;
            if (size > 0 && (total <= (page - 1) * size || total > page * size)) continue;
            historys.add(rec.deepCopy());
            JsonObject range = new JsonObject();
            range.add("start_time", rec.get("start_time"));
            range.add("length", rec.get("length"));
            range.add("history_type", rec.get("history_type"));
            ranges.add(range);
        }
        JsonObject out = new JsonObject();
        out.addProperty("total", total);
        out.add("historys", historys);
        out.add("history_range", ranges);
        return out;
    }

    private JsonObject historyDays() {
        JsonArray days = new JsonArray();
        for (JsonElement r : recordings) {
            long start = r.getAsJsonObject().get("start_time").getAsLong();
            java.util.Calendar c = java.util.Calendar.getInstance();
            c.setTimeInMillis(start);
            int day = c.get(java.util.Calendar.DAY_OF_MONTH);
            if (!days.contains(new com.google.gson.JsonPrimitive(day))) days.add(day);
        }
        JsonObject out = new JsonObject();
        out.addProperty("total", days.size());
        out.add("days", days);
        return out;
    }

    private void historyDel(JsonObject req) {
        JsonArray ids = req.getAsJsonArray("file_ids");
        if (ids == null) return;
        for (Iterator<JsonElement> it = recordings.iterator(); it.hasNext(); ) {
            if (ids.contains(it.next().getAsJsonObject().get("file_id"))) it.remove();
        }
    }

    private JsonObject historyPlay(JsonObject req) {
        JsonObject info = audioInfo();
        // 404: the card holds no recording to play from
        info.addProperty("code", recordings.isEmpty() ? 404 : 0);
        return info;
    }

    private JsonObject psps() {
        JsonObject psp = settings.computeIfAbsent("psp", k -> new JsonObject());
        if (!psp.has("psps")) psp.add("psps", new JsonArray());
        return psp;
    }

    private JsonObject pspAdd(JsonObject req) {
        JsonArray list = psps().getAsJsonArray("psps");
        boolean isDefault = req.has("is_def") && req.get("is_def").getAsBoolean();
        int id = req.has("psp_id") ? req.get("psp_id").getAsInt() : 0;
        if (id == 0) {
            for (JsonElement e : list) id = Math.max(id, e.getAsJsonObject().get("psp_id").getAsInt());
            id++;
        }
        for (Iterator<JsonElement> it = list.iterator(); it.hasNext(); ) {
            JsonObject p = it.next().getAsJsonObject();
            if (p.get("psp_id").getAsInt() == id) it.remove();
            else if (isDefault) p.addProperty("is_def", false);
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("psp_id", id);
        entry.addProperty("psp_name", req.has("psp_name") ? req.get("psp_name").getAsString() : "");
        entry.addProperty("is_def", isDefault);
        list.add(entry);
        return entry;
    }

    private JsonObject pspDel(JsonObject req) {
        JsonArray list = psps().getAsJsonArray("psps");
        int id = req.get("psp_id").getAsInt();
        for (Iterator<JsonElement> it = list.iterator(); it.hasNext(); ) {
            if (it.next().getAsJsonObject().get("psp_id").getAsInt() == id) it.remove();
        }
        return new JsonObject();
    }

    private JsonObject videoInfo(JsonObject req) {
        JsonObject config = settings.get("config");
        JsonObject info = new JsonObject();
        info.addProperty("code", 0);
        info.add("channel", req.has("channel") ? req.get("channel") : new com.google.gson.JsonPrimitive(0));
        info.addProperty("format", 1);
        info.addProperty("fps", 15);
        info.addProperty("qos", config != null && config.has("qos") ? config.get("qos").getAsInt() : 18);
        info.addProperty("render", 0);
        return info;
    }

    /** The upgrade or format is reported done a second after the command, as a device reports it once it runs. */
    private void reportDone(Runnable report) {
        Thread later = new Thread(() -> {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
            report.run();
        });
        later.setDaemon(true);
        later.start();
    }

    private void firmwareUpdate(int channel, XCSdkCB callbacks) {
        if (callbacks != null) reportDone(() -> callbacks.firewareRateCB(did, channel, 100));
    }

    private void storageFormatReport(int channel, XCSdkCB callbacks) {
        if (callbacks != null) reportDone(() -> callbacks.storageFormatRateCB(did, channel, 100));
    }

    /** The networks around the device: the Wi-Fi it was given and those the standin.wifis setting names, strongest first. */
    private JsonObject netWifiList() {
        String ssid = wifi()[0];
        java.util.Set<String> around = new java.util.LinkedHashSet<>();
        if (!ssid.isEmpty()) around.add(ssid);
        for (String named : System.getProperty("standin.wifis", "").split(",")) {
            if (!named.trim().isEmpty()) around.add(named.trim());
        }
        JsonArray list = new JsonArray();
        for (String name : around) {
            JsonObject wifi = new JsonObject();
            wifi.addProperty("ssid", name);
            wifi.addProperty("qos", Math.max(10, 100 - 10 * list.size()));
            wifi.addProperty("encrypt", "");
            list.add(wifi);
        }
        JsonObject wifis = new JsonObject();
        wifis.addProperty("support", 1);
        wifis.add("wifis", list);
        JsonObject out = new JsonObject();
        out.addProperty("ssid", ssid);
        out.add("wifis", wifis);
        return out;
    }

    synchronized String[] wifi() {
        JsonObject wifi = settings.get("wifi");
        String ssid = wifi != null && wifi.has("ssid") ? wifi.get("ssid").getAsString() : "";
        String pwd = wifi != null && wifi.has("pwd") ? wifi.get("pwd").getAsString() : "";
        return new String[] {ssid, pwd};
    }

    private static JsonObject audioInfo() {
        JsonObject info = new JsonObject();
        info.addProperty("code", 0);
        info.addProperty("codec", 1);
        info.addProperty("rate", 8000);
        info.addProperty("bit", 16);
        info.addProperty("track", 1);
        info.addProperty("render", 0);
        info.addProperty("fps", 15);
        return info;
    }
}
