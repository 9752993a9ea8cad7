// Stand-in for the cloud's records: accounts and their portraits, tokens, codes, devices, shares, places, settings, device alerts and states (a lamp's from its commands), feedback, timer tasks and countdowns, gifts and services, wallet bills, user files, and the people of face recognition with their pass rules, kept in memory.
package cloud;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.Message;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import user.StandInDevice;

/**
 * Answers the units whose data the app keeps in the cloud. Records are maps of field name to value
 * so that each answer fills whichever of those fields its Resp has.
 */
public class CloudStore {
    // error codes the app knows (ErrorCode, TokenRefreshListener)
    static final int TOKEN_EXPIRED = 200, NOT_LOGGED_IN = 812, REFRESH_UNKNOWN = 813,
            VCODE_NOT_EXIST = 802, VCODE_NOT_MATCH = 803, USER_EXIST = 805, PASSWORD_ERROR = 808, USER_NOT_EXIST = 816,
            UNLOCK_NOT_MATCH = 819, UNLOCK_NOT_SET = 820, DEVICE_ADDED = 901, DEVICE_NOT_BELONG = 902, SHARE_EXIST = 903,
            DEVICE_NOT_EXIST = 904, NOT_EXIST_RECORD = 103, QR_NOT_MATCH = 817, MOBILE_EXIST = 809;
    static final int VCODE_REGISTER = 1, VCODE_FIND_PWD = 2, VCODE_CHANGE_PHONE = 3, VCODE_BIND = 5, VCODE_CHANGE_NEW_PHONE = 7;
    static final long QR_SECONDS = 600;

    public static class CloudError extends Exception {
        final int code;

        CloudError(int code) {
            super("cloud error " + code);
            this.code = code;
        }
    }

    static final class Account {
        String userId, email = "", mobile = "", countryCode = "", md5Pass = "", lang = "", headPic = "";
        int role;
        final Map<Integer, Map<String, Object>> profile = new LinkedHashMap<>();
    }

    static final class Device {
        String did, owner, name = "", didNote = "";
        final Map<String, String> shares = new LinkedHashMap<>();
        final Map<String, List<Object>> shareAcls = new HashMap<>();  // share user id -> permission codes
        final List<String> accepted = new ArrayList<>();              // share users who confirmed
    }

    private final SecureRandom random = new SecureRandom();
    /**
     * Tokens here never run out with the clock: expires_in only reports this figure (7200 seconds
     * unless -Dcloud.tokenSeconds sets another), and a token fails with TOKEN_EXPIRED only after
     * expireTokens marks it.
     */
    private final long tokenSeconds = Long.getLong("cloud.tokenSeconds", 7200);
    private final Map<String, Account> accounts = new HashMap<>();      // account key -> account
    private final Map<String, Account> byUserId = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();       // access token -> user id
    private final Map<String, Boolean> expired = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();  // refresh token -> user id
    private final Map<String, String> vcodes = new HashMap<>();         // class/account key -> code
    private final Map<String, Device> devices = new LinkedHashMap<>();
    private final Map<String, Map<String, Map<String, List<String>>>> places = new HashMap<>(); // uid -> place -> area -> dids
    private final Map<String, DynamicMessage> settings = new HashMap<>();
    private final List<Map<String, Object>> alerts = new ArrayList<>();  // events the devices reported, oldest first
    private final Map<String, Map<String, Object>> models = new HashMap<>();  // did -> model_code, class_code
    private final Map<String, List<Map<String, Object>>> feedbacks = new HashMap<>(); // uid -> newest first
    private int feedbackIds;

    private final Map<String, List<Object>> published = new HashMap<>();       // unit/type -> records the operator publishes
    private final Map<String, Map<String, Object>> cards = new HashMap<>();    // top-up card number -> card
    private final Map<String, List<Map<String, Object>>> orders = new HashMap<>(); // uid -> orders
    private final Map<String, Double> balances = new HashMap<>();              // uid -> wallet balance
    private final Map<String, List<Map<String, Object>>> bills = new HashMap<>();  // uid -> wallet bills, newest first
    private final Map<String, Map<String, Object>> gifts = new LinkedHashMap<>();  // gift id -> gift and the service it gives
    private final Map<String, List<Map<String, Object>>> services = new HashMap<>(); // did -> services it holds
    private final Map<String, String> serials = new HashMap<>();               // model code/serial -> did
    private final Map<String, String> placeNames = new HashMap<>();            // place or area id -> name
    private final Map<String, String> addCodes = new HashMap<>();              // add code -> user id that asked for it
    private final Map<String, String> addCodeDevices = new HashMap<>();        // add code -> device that reported it
    private final Map<String, String> qrCodes = new HashMap<>();               // user id -> QR card code
    private final Map<String, byte[]> files = new HashMap<>();                 // uid/file id -> file
    private final Map<String, String> balanceUnits = new HashMap<>();
    private final Map<String, Map<String, Object>> commandSets = new HashMap<>(); // model code/class code -> class code, cmds
    private long commandSetsTime;

    /** Records a device's model as its maker registers it with the cloud: model code, model config (JSON), class codes. */
    public synchronized void registerModel(String did, String modelCode, String modelConfig, String... classCodes) {
        registerModel(did, modelCode, modelConfig, new int[0], classCodes);
    }

    /** As above, with the ways the model pairs (pair codes: 56 AP link, 59/60 Bluetooth ...). */
    public synchronized void registerModel(String did, String modelCode, String modelConfig, int[] pairCodes, String... classCodes) {
        List<Object> pair = new ArrayList<>();
        for (int code : pairCodes) pair.add(code);
        models.put(did, Map.of("model_code", modelCode, "model_config", modelConfig, "class_code", List.of((Object[]) classCodes), "pair_code", pair));
    }

    /** The commands that a model's class answers, as its maker lists them with the cloud. */
    public synchronized void registerCommands(String modelCode, String classCode, int... cmds) {
        List<Object> list = new ArrayList<>();
        for (int cmd : cmds) list.add(cmd);
        commandSets.put(modelCode + "/" + classCode, Map.of("class_code", classCode, "cmds", list));
        commandSetsTime = System.currentTimeMillis() / 1000;
    }

    /** The serial that the device's module shows beside its model code (Bluetooth name, access point "X_model_serial"). */
    public synchronized void registerSerial(String did, String modelCode, String serial) {
        serials.put(modelCode + "/" + serial, did);
    }

    /** An account's business role, as the operator sets it (1: business user). */
    public synchronized void setRole(String account, int role) {
        for (Account a : accounts.values()) {
            if (a.email.equalsIgnoreCase(account) || a.mobile.equals(account)) a.role = role;
        }
    }

    /** A place the account made (in the place pages) with its areas: area id to name. */
    public synchronized void addPlace(String account, String placeId, String name, Map<String, String> areas) {
        for (Account a : accounts.values()) {
            if (!a.email.equalsIgnoreCase(account) && !a.mobile.equals(account)) continue;
            Map<String, List<String>> kept = places.computeIfAbsent(a.userId, k -> new LinkedHashMap<>())
                    .computeIfAbsent(placeId, k -> new LinkedHashMap<>());
            for (String area : areas.keySet()) kept.computeIfAbsent(area, k -> new ArrayList<>());
        }
        placeNames.put(placeId, name);
        placeNames.putAll(areas);
    }

    /**
     * A gift the operator offers to every device: its title and remarks (LangText JSON, {"en":"..."}; PMGiftList
     * gives them so, GiftList in the account's login language, else English) and the service it gives.
     */
    public synchronized void offerGift(String giftId, String title, String remarks, int serviceType, int serviceGroup, long seconds) {
        gifts.put(giftId, Map.of("gift_id", giftId, "title", title, "remarks", remarks, "gift_type", 1,
                "service_type", serviceType, "service_group", serviceGroup, "seconds", seconds, "taken", new ArrayList<String>()));
    }

    /** A device in setup reports the add code it was handed (Wi-Fi QR code, access point or Bluetooth step). */
    public synchronized void reportAddCode(String did, String secCode) {
        addCodeDevices.put(secCode, did);
    }

    /**
     * What the operator offers to every user under a list unit, answered to the requests that ask for its type
     * (`spu_type`; 0 for a list asked without one): the goods on sale (SKUList: 1 cloud plans, 4 top-ups;
     * sku_code, name, price, unit, keep_timesec ...) or the pay ways (PayChoose, 0: pay_type, is_sub, default).
     */
    @SafeVarargs
    public final synchronized void publish(String unit, int type, Map<String, Object>... records) {
        published.computeIfAbsent(unit + "/" + type, k -> new ArrayList<>()).addAll(List.of((Object[]) records));
    }

    /** A top-up card the operator issued: its number, secret code and value. */
    public synchronized void issueCard(String number, String vcode, double money, String unit) {
        cards.put(number, new HashMap<>(Map.of("vcode", vcode, "money", money, "unit", unit, "used", false)));
    }
    private final Map<String, List<DynamicMessage>> timers = new HashMap<>();  // uid/did -> timer tasks
    private final Map<String, Map<String, Object>> countdowns = new HashMap<>(); // did/sdid -> action, run_time (seconds)
    private final Map<String, Map<Integer, List<Long>>> states = new HashMap<>(); // did -> cid -> the values it last reported
    private int lastTimerId;
    private final Map<String, Map<String, Map<String, Object>>> people = new HashMap<>();    // uid -> people id -> person and faces
    private final Map<String, Map<String, Map<String, Object>>> passRules = new HashMap<>(); // uid -> rule id -> rule
    private final Map<String, Map<String, Map<String, String>>> passRuleSets = new HashMap<>(); // uid -> did -> people id -> rule id ("" the default rule)

    /** The last verification code issued to an account or a device (what the real cloud texts, mails or has the device show). */
    public synchronized String issuedCode(String account) {
        for (Map.Entry<String, String> e : vcodes.entrySet()) {
            if (e.getKey().endsWith("/" + account.toLowerCase(Locale.ROOT)) || e.getKey().endsWith(":" + account)) return e.getValue();
        }
        return null;
    }

    /** The last command or setting of this unit that an account sent for the device (field name to value), or null. */
    public synchronized Map<String, Object> lastCommand(String unit, String did) {
        String kept = unit.contains("Set") ? unit.replaceFirst("Set", "Get") : unit;
        for (Map.Entry<String, DynamicMessage> e : settings.entrySet()) {
            if (e.getKey().endsWith("/" + kept + "/" + did + "/" + str(e.getValue(), "sdid"))) return record(e.getValue());
        }
        return null;
    }

    /** Lets every access token issued so far run out, as time would. */
    public synchronized void expireTokens() {
        for (String token : sessions.keySet()) expired.put(token, true);
    }

    /** A device reports its state (cid, its values), as devices post it to the cloud: IotStateGet gives the last of each cid. */
    public synchronized void report(String did, int cid, List<Long> pint) {
        states.computeIfAbsent(did, k -> new LinkedHashMap<>()).put(cid, pint);
    }

    /** A device reports an event (cid, its values, the time in seconds), as devices post them to the cloud. */
    public synchronized void alert(String did, int cid, List<Long> pint, long timestamp) {
        alert(did, cid, pint, timestamp, 0, List.of(), 0);
    }

    /** As above, with the clip's cloud state (cs_state), its picture names (pstr) and video length in ms. */
    public synchronized void alert(String did, int cid, List<Long> pint, long timestamp, int csState, List<String> pstr, long videoDuration) {
        Map<String, Object> a = new HashMap<>();
        a.put("cs_state", csState);
        a.put("pstr", new ArrayList<Object>(pstr));
        a.put("video_duration", videoDuration);
        a.put("did", did);
        a.put("cid", cid);
        a.put("pint", new ArrayList<Object>(pint));
        a.put("timestamp", timestamp);
        a.put("read", false);
        alerts.add(a);
    }

    synchronized void answer(String unit, DynamicMessage req, DynamicMessage.Builder resp) throws CloudError {
        String uid = null;
        if (has(req, "access_token")) {
            String token = str(req, "access_token");
            uid = sessions.get(token);
            if (uid == null) throw new CloudError(NOT_LOGGED_IN);
            if (expired.containsKey(token)) throw new CloudError(TOKEN_EXPIRED);
        }
        switch (unit) {
            case "SendVcode": {
                // as many digits as the register code screen has boxes
                String code = String.format(Locale.ROOT, "%04d", random.nextInt(10_000));
                vcodes.put(num(req, "class") + "/" + accountKey(req), code);
                return;
            }
            case "SendDeviceSeccode": // the real cloud has the device show or speak the code
                // as many digits as the code screen has boxes
                vcodes.put("device/" + str(req, "did").toLowerCase(Locale.ROOT), String.format(Locale.ROOT, "%04d", random.nextInt(10_000)));
                return;
            case "CheckDeviceSeccode": {
                String issued = vcodes.get("device/" + str(req, "did").toLowerCase(Locale.ROOT));
                if (issued == null) throw new CloudError(VCODE_NOT_EXIST);
                if (!issued.equals(str(req, "sec_vcode"))) throw new CloudError(VCODE_NOT_MATCH);
                return;
            }
            case "IotTimetaskSet": // timer tasks: a task without an id is a new one
                for (Object cmd : list(req, "cmds")) {
                    DynamicMessage.Builder task = ((DynamicMessage) cmd).toBuilder();
                    if (num(task.build(), "ttid") == 0) put(task, "ttid", ++lastTimerId);
                    String did = str((Message) task.getField(task.getDescriptorForType().findFieldByName("ttcmd")), "did");
                    List<DynamicMessage> tasks = timers.computeIfAbsent(uid + "/" + did, k -> new ArrayList<>());
                    tasks.removeIf(t -> num(t, "ttid") == num(task.build(), "ttid"));
                    tasks.add(task.build());
                }
                return;
            case "IotTimetaskGet": {
                List<DynamicMessage> tasks = timers.getOrDefault(uid + "/" + str(req, "did"), List.of());
                put(resp, "ttcmds", new ArrayList<Object>(page(req, tasks)));
                return;
            }
            case "IotCountdownStart":
                countdowns.put(str(req, "did") + "/" + str(req, "sdid"), Map.of("action", (long) num(req, "action"), "run_time", Long.parseLong(str(req, "run_time"))));
                return;
            case "IotCountdownCancel":
                countdowns.remove(str(req, "did") + "/" + str(req, "sdid"));
                return;
            case "IotCountdownGet": { // a device's countdown until its time has come
                List<Object> found = new ArrayList<>();
                for (Object q : list(req, "dids")) {
                    String key = str((Message) q, "did") + "/" + str((Message) q, "sdid");
                    Map<String, Object> countdown = countdowns.get(key);
                    if (countdown != null && (Long) countdown.get("run_time") <= System.currentTimeMillis() / 1000) countdowns.remove(key);
                    else if (countdown != null) found.add(countdown);
                }
                put(resp, "ans", found);
                return;
            }
            case "LampCtrl":
            case "LampLevel":
            case "LampTemp": { // the lamp takes the values its command gives, and reports them as its state (cid 67)
                settings.put(settingKey(uid, unit, req), req);
                List<Long> lamp = new ArrayList<>(states.getOrDefault(str(req, "did"), Map.of()).getOrDefault(67, List.of(129L, 0L, 0L, 0L, 0L, 0L)));
                String[] fields = {"action", "", "hue", "saturation", "level", "temperature"};
                for (int i = 0; i < fields.length; i++) if (has(req, fields[i])) lamp.set(i, (long) num(req, fields[i]));
                report(str(req, "did"), 67, lamp);
                return;
            }
            case "IotStateGet": { // what each device last reported, by cid
                List<Object> found = new ArrayList<>();
                for (Object q : list(req, "dids")) {
                    List<Object> cmds = new ArrayList<>();
                    states.getOrDefault(str((Message) q, "did"), Map.of()).forEach((cid, pint) -> cmds.add(Map.of("cid", cid, "pint", pint)));
                    if (!cmds.isEmpty()) found.add(Map.of("did", str((Message) q, "did"), "sdid", str((Message) q, "sdid"), "cmds", cmds));
                }
                put(resp, "state", found);
                return;
            }
            case "IotTimetaskDel":
                timers.getOrDefault(uid + "/" + str(req, "did"), new ArrayList<>()).removeIf(t -> list(req, "ttid").contains(num(t, "ttid")));
                return;
            case "CheckVcode":
                checkVcode(num(req, "class"), accountKey(req), str(req, "vcode"), false);
                return;
            case "RegCheck":
                put(resp, "code", accounts.containsKey(accountKey(req)) ? USER_EXIST : 0);
                return;
            case "Register": {
                String key = accountKey(req);
                if (accounts.containsKey(key)) throw new CloudError(USER_EXIST);
                checkVcode(VCODE_REGISTER, key, str(req, "vcode"), true);
                Account a = new Account();
                a.userId = String.valueOf(10_000_000 + byUserId.size() + 1);
                a.email = str(req, "email");
                a.mobile = str(req, "mobile");
                a.countryCode = str(req, "country_code");
                a.md5Pass = str(req, "md5_pass");
                accounts.put(key, a);
                byUserId.put(a.userId, a);
                login(a, resp);
                return;
            }
            case "Login": {
                Account a = has(req, "user_id") && !str(req, "user_id").isEmpty() ? byUserId.get(str(req, "user_id")) : accounts.get(accountKey(req));
                if (a == null) throw new CloudError(USER_NOT_EXIST);
                if (!a.md5Pass.equals(str(req, "password"))) throw new CloudError(PASSWORD_ERROR);
                a.lang = str(req, "login_lang");
                login(a, resp);
                return;
            }
            case "RefreshToken": {
                String owner = refreshTokens.remove(str(req, "refresh_token"));
                if (owner == null) throw new CloudError(REFRESH_UNKNOWN);
                login(byUserId.get(owner), resp);
                return;
            }
            case "Logout":
                sessions.remove(str(req, "access_token"));
                return;
            case "ChangePass": {
                Account a = byUserId.get(uid);
                if (!a.md5Pass.equals(str(req, "old_pass"))) throw new CloudError(PASSWORD_ERROR);
                a.md5Pass = str(req, "new_pass");
                return;
            }
            case "RecoverPass": {
                Account a = accounts.get(accountKey(req));
                if (a == null) throw new CloudError(USER_NOT_EXIST);
                checkVcode(VCODE_FIND_PWD, accountKey(req), str(req, "vcode"), true);
                a.md5Pass = str(req, "new_pass");
                return;
            }
            case "UnRegister": { // the request names the account, it carries no token
                Account a = byUserId.remove(str(req, "user_id"));
                if (a == null) throw new CloudError(USER_NOT_EXIST);
                accounts.values().remove(a);
                sessions.values().removeIf(a.userId::equals);
                return;
            }
            case "BindPhone":
            case "BindEmail": {
                Account a = byUserId.get(uid);
                String key = accountKey(req);
                if (accounts.containsKey(key) && accounts.get(key) != a) throw new CloudError(unit.equals("BindPhone") ? MOBILE_EXIST : USER_EXIST);
                checkVcode(VCODE_BIND, key, str(req, "vcode"), true);
                if (unit.equals("BindEmail")) {
                    accounts.remove(accountKey(a.email, "", ""), a);
                    a.email = str(req, "email");
                } else {
                    accounts.remove(accountKey("", a.countryCode, a.mobile), a);
                    a.mobile = str(req, "mobile");
                    a.countryCode = str(req, "country_code");
                }
                accounts.put(key, a);
                return;
            }
            case "ChangePhone": {
                Account a = byUserId.get(uid);
                String oldKey = accountKey("", str(req, "old_cc"), str(req, "old_mobile"));
                String newKey = accountKey("", str(req, "new_cc"), str(req, "new_mobile"));
                if (accounts.get(oldKey) != a) throw new CloudError(USER_NOT_EXIST);
                if (accounts.containsKey(newKey)) throw new CloudError(MOBILE_EXIST);
                checkVcode(VCODE_CHANGE_PHONE, oldKey, str(req, "old_vcode"), false);
                checkVcode(VCODE_CHANGE_NEW_PHONE, newKey, str(req, "new_vcode"), true);
                vcodes.remove(VCODE_CHANGE_PHONE + "/" + oldKey);
                accounts.remove(oldKey);
                a.mobile = str(req, "new_mobile");
                a.countryCode = str(req, "new_cc");
                accounts.put(newKey, a);
                return;
            }
            case "PasswordCheck": // md5(the password's md5 + the access token)
                if (!md5(byUserId.get(uid).md5Pass + str(req, "access_token")).equals(str(req, "pwdcheck_key"))) {
                    throw new CloudError(PASSWORD_ERROR);
                }
                return;
            case "GetQRCodeinfo": {
                String code = UUID.randomUUID().toString().replace("-", "");
                qrCodes.put(uid, code);
                put(resp, "qr_vcode", code);
                put(resp, "expired_timesec", System.currentTimeMillis() / 1000 + QR_SECONDS);
                return;
            }
            case "ProfileGet": {
                List<Object> profiles = new ArrayList<>();
                List<Object> ids = list(req, "user_id");
                for (Object id : ids.isEmpty() ? List.of(uid) : ids) {
                    Account a = byUserId.get(String.valueOf(id));
                    if (a != null) profiles.add(profile(a));
                }
                put(resp, "profiles", profiles);
                if (!profiles.isEmpty()) {
                    Account self = byUserId.get(uid);
                    put(resp, "user_id", self.userId);
                    put(resp, "mobile", self.mobile);
                }
                return;
            }
            case "HeadPIC": // the portrait, given back as a data URL that the app's image loader reads
                byUserId.get(uid).headPic = "data:image/png;base64," + Base64.getEncoder().encodeToString(
                        ((ByteString) req.getField(req.getDescriptorForType().findFieldByName("head_pic"))).toByteArray());
                return;
            case "ProfileSet": {
                Account a = byUserId.get(uid);
                for (Object kv : list(req, "profile")) {
                    Map<String, Object> record = record((Message) kv);
                    a.profile.put(((Number) record.getOrDefault("profile_key", 0)).intValue(), record);
                }
                return;
            }
            case "AddDevice": {
                String did = str(req, "did");
                Device d = devices.get(did);
                if (d != null && !d.owner.equals(uid)) throw new CloudError(DEVICE_ADDED);
                if (d == null) {
                    d = new Device();
                    d.did = did;
                    d.owner = uid;
                    devices.put(did, d);
                }
                d.name = str(req, "name");
                d.didNote = str(req, "did_note");
                return;
            }
            case "EditDevice":
                owned(uid, str(req, "did")).name = str(req, "name");
                return;
            case "DeleteDevice": {
                Device d = devices.get(str(req, "did"));
                if (d == null) throw new CloudError(DEVICE_NOT_EXIST);
                if (d.owner.equals(uid)) devices.remove(d.did);
                else if (d.shares.remove(uid) == null) throw new CloudError(DEVICE_NOT_BELONG);
                return;
            }
            case "DeviceList":
            case "DeviceListByOwner":
            case "DeviceListByShare": {
                List<Object> own = new ArrayList<>(), shared = new ArrayList<>();
                // a page of the owned devices, then the shared ones; state picks devices on or off line
                int size = num(req, "page_size"), first = (Math.max(1, num(req, "page")) - 1) * size, at = 0;
                for (Device d : devices.values()) {
                    boolean mine = d.owner.equals(uid);
                    if (!mine && !d.shares.containsKey(uid) || (unit.equals("DeviceListByOwner") && !mine) || (unit.equals("DeviceListByShare") && mine)) continue;
                    Map<String, Object> info = advinfo(d, uid);
                    if (num(req, "state") != 0 && !Integer.valueOf(num(req, "state")).equals(info.get("onoff_line"))) continue;
                    if (size > 0 && (at < first || at >= first + size)) { at++; continue; }
                    at++;
                    (mine ? own : shared).add(info);
                }
                if (!unit.equals("DeviceListByShare")) put(resp, "owner_dids", own);
                if (!unit.equals("DeviceListByOwner")) put(resp, "share_dids", shared);
                if (!unit.equals("DeviceList")) put(resp, "dids", unit.equals("DeviceListByOwner") ? own : shared);
                put(resp, "total", at);
                return;
            }
            case "MaaDeviceList": {
                List<Object> own = new ArrayList<>(), shared = new ArrayList<>();
                for (Device d : devices.values()) {
                    if (d.owner.equals(uid)) own.add(Map.of("dai", advinfo(d)));
                    else if (d.shares.containsKey(uid)) shared.add(Map.of("dai", advinfo(d)));
                }
                put(resp, "owner_dids", own);
                put(resp, "share_dids", shared);
                put(resp, "total", own.size() + shared.size());
                return;
            }
            case "MaaDeviceInfoGet": {
                Device d = devices.get(str(req, "did"));
                if (d == null) throw new CloudError(DEVICE_NOT_EXIST);
                put(resp, "dai", advinfo(d));
                return;
            }
            case "DeviceAddQuery": {
                List<Object> found = new ArrayList<>();
                for (Object did : list(req, "dids")) {
                    Device d = devices.get(String.valueOf(did));
                    // a device no account holds yet is answered with no owner, and its model when its maker registered it
                    Map<String, Object> unbound = new HashMap<>(Map.of("bi", Map.of("did", String.valueOf(did)), "model_config", "{}"));
                    unbound.putAll(models.getOrDefault(String.valueOf(did), Map.of()));
                    online(String.valueOf(did), unbound);
                    found.add(d != null ? advinfo(d, uid) : unbound);
                }
                put(resp, "dids", found);
                if (found.size() == 1) put(resp, "class_code", ((Map<?, ?>) found.get(0)).get("class_code"));
                return;
            }
            case "GetAddSeccode": { // the code a device in setup is handed and reports back
                String code;
                do code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000)); while (addCodes.containsKey(code));
                addCodes.put(code, uid);
                put(resp, "sec_code", code);
                return;
            }
            case "QueryAddSeccode": { // 905 not reported yet, 0 reported, 901 the device has an owner, 910 no such code
                String code = str(req, "sec_code"), did = addCodeDevices.get(code);
                if (!uid.equals(addCodes.get(code))) put(resp, "code", 910);
                else if (did == null) put(resp, "code", 905);
                else {
                    Device d = devices.get(did);
                    put(resp, "code", d == null ? 0 : 901);
                    put(resp, "did", did);
                    if (d != null) {
                        Account owner = byUserId.get(d.owner);
                        put(resp, "uid", d.owner);
                        if (owner != null) put(resp, "account", owner.email.isEmpty() ? owner.mobile : owner.email);
                    }
                }
                return;
            }
            case "ModelConfigGet": {
                String did = serials.get(str(req, "model_code") + "/" + str(req, "count"));
                if (did == null) throw new CloudError(DEVICE_NOT_EXIST);
                put(resp, "did", did);
                put(resp, "pair_code", models.getOrDefault(did, Map.of()).get("pair_code"));
                return;
            }
            case "ModelGetCmdSet": {
                List<Object> found = new ArrayList<>();
                for (Object model : list(req, "model_code")) {
                    for (Object classCode : list(req, "class_code")) {
                        Map<String, Object> set = commandSets.get(model + "/" + classCode);
                        if (set != null) found.add(set);
                    }
                }
                put(resp, "last_time", commandSetsTime);
                put(resp, "cmds", found);
                return;
            }
            case "ThresholdGet": {
                List<Object> found = new ArrayList<>();
                for (Object q : list(req, "dids")) {
                    DynamicMessage set = settings.get(uid + "/ThresholdGet/" + str((Message) q, "did") + "/" + str((Message) q, "sdid"));
                    if (set == null) continue;
                    for (Object t : list(set, "thresholds")) {
                        if (num(req, "threshold_type") != 0 && num((Message) t, "threshold_type") != num(req, "threshold_type")) continue;
                        if (num(req, "threshold_mode") != 0 && num((Message) t, "threshold_mode") != num(req, "threshold_mode")) continue;
                        found.add(t);
                    }
                }
                put(resp, "threshold", found);
                return;
            }
            case "UserUpfile": {
                String id = str(req, "file_id").isEmpty() ? UUID.randomUUID().toString().replace("-", "") : str(req, "file_id");
                files.put(uid + "/" + id, ((ByteString) req.getField(req.getDescriptorForType().findFieldByName("upfile"))).toByteArray());
                put(resp, "file_id", id);
                return;
            }
            case "UserDownfile": {
                byte[] file = files.get(uid + "/" + str(req, "file_id"));
                if (file == null) throw new CloudError(NOT_EXIST_RECORD);
                resp.setField(resp.getDescriptorForType().findFieldByName("upfile"), ByteString.copyFrom(file));
                return;
            }
            case "AddShare": {
                Device d = owned(uid, str(req, "did"));
                String to = str(req, "share_uid");
                if (!byUserId.containsKey(to)) throw new CloudError(USER_NOT_EXIST);
                if (d.shares.containsKey(to)) throw new CloudError(SHARE_EXIST);
                // a share from the guest's QR card carries the card's code
                if (!str(req, "qr_vcode").isEmpty() && !str(req, "qr_vcode").equals(qrCodes.get(to))) throw new CloudError(QR_NOT_MATCH);
                d.shares.put(to, "");
                d.shareAcls.put(to, list(req, "share_acls"));
                return;
            }
            case "ShareACLSet": {
                Device d = owned(uid, str(req, "did"));
                if (!d.shares.containsKey(str(req, "suid"))) throw new CloudError(USER_NOT_EXIST);
                d.shareAcls.put(str(req, "suid"), list(req, "share_acls"));
                return;
            }
            case "ConfirmShare": {
                Device d = devices.get(str(req, "did"));
                if (d == null || !d.shares.containsKey(uid)) throw new CloudError(DEVICE_NOT_BELONG);
                if (!d.accepted.contains(uid)) d.accepted.add(uid);
                return;
            }
            case "ProfileGetByName": {
                Account a = accounts.get(accountKey(req));
                if (a != null) put(resp, "profile", profile(a));
                return;
            }
            case "DeleteShare": {
                Device d = devices.get(str(req, "did"));
                if (d == null) throw new CloudError(DEVICE_NOT_EXIST);
                String who = has(req, "share_uid") && !str(req, "share_uid").isEmpty() ? str(req, "share_uid") : uid;
                if (!d.owner.equals(uid) && !who.equals(uid)) throw new CloudError(DEVICE_NOT_BELONG);
                d.shares.remove(who);
                d.shareAcls.remove(who);
                d.accepted.remove(who);
                return;
            }
            case "ShareListByDid": {
                Device d = owned(uid, str(req, "did"));
                List<Object> shares = new ArrayList<>();
                for (Map.Entry<String, String> s : d.shares.entrySet()) {
                    Map<String, Object> share = new HashMap<>();
                    Account a = byUserId.get(s.getKey());
                    share.put("share_uid", s.getKey());
                    share.put("user_id", s.getKey());
                    share.put("did", d.did);
                    share.put("name", s.getValue());
                    share.put("share_name", s.getValue());
                    share.put("share_acls", d.shareAcls.getOrDefault(s.getKey(), List.of()));
                    if (a != null) share.put("profile", profile(a));
                    if (a != null) share.put("uinfo", profile(a));
                    shares.add(share);
                }
                fillFirstList(resp, shares);
                return;
            }
            case "PlaceDeviceSet": {
                Map<String, List<String>> areas = places.computeIfAbsent(uid, k -> new LinkedHashMap<>())
                        .computeIfAbsent(str(req, "place_id"), k -> new LinkedHashMap<>());
                for (List<String> dids : areas.values()) dids.remove(str(req, "did"));
                if (num(req, "action") != 2) areas.computeIfAbsent(str(req, "area_id"), k -> new ArrayList<>()).add(str(req, "did"));
                return;
            }
            case "PlaceList": {
                List<Object> list = new ArrayList<>();
                // the account's own places (state 1: a member, not an invitation)
                for (String place : places.getOrDefault(uid, Map.of()).keySet()) {
                    String name = placeNames.getOrDefault(place, "");
                    list.add(Map.of("place_id", place, "place_name", name, "name", name, "state", 1, "uid", uid));
                }
                put(resp, "places", list);
                return;
            }
            case "PlaceAreaList": {
                List<Object> list = new ArrayList<>();
                for (String area : places.getOrDefault(uid, Map.of()).getOrDefault(str(req, "place_id"), Map.of()).keySet()) {
                    String name = placeNames.getOrDefault(area, "");
                    list.add(Map.of("area_id", area, "place_id", str(req, "place_id"), "area_name", name, "name", name));
                }
                put(resp, "areas", list);
                return;
            }
            case "PlaceDeviceList": {
                List<Object> list = new ArrayList<>();
                Map<String, List<String>> areas = places.getOrDefault(uid, Map.of()).getOrDefault(str(req, "place_id"), Map.of());
                for (Map.Entry<String, List<String>> area : areas.entrySet()) {
                    if (!str(req, "area_id").isEmpty() && !area.getKey().equals(str(req, "area_id"))) continue;
                    for (String did : area.getValue()) {
                        Device d = devices.get(did);
                        if (d == null) continue;
                        // the device's own fields, or the device and its area, as the Resp holds them
                        Map<String, Object> entry = new HashMap<>(advinfo(d));
                        entry.put("device_info", advinfo(d));
                        entry.put("area_id", area.getKey());
                        list.add(entry);
                    }
                }
                fillFirstList(resp, list);
                return;
            }
            case "IotMixList": {
                List<String> dids = new ArrayList<>();
                for (Object q : list(req, "dids")) dids.add(str((Message) q, "did"));
                List<Object> events = list(req, "event_id"), cids = list(req, "cids");
                long from = num(req, "start_time"), to = num(req, "end_time");
                List<Object> found = new ArrayList<>();
                for (int i = alerts.size() - 1; i >= 0; i--) {
                    Map<String, Object> a = alerts.get(i);
                    long time = (Long) a.get("timestamp");
                    List<?> pint = (List<?>) a.get("pint");
                    if (!dids.contains(a.get("did")) || !visible(uid, (String) a.get("did"))) continue;
                    if (!cids.isEmpty() && !cids.contains(a.get("cid"))) continue;
                    if (!events.isEmpty() && (pint.isEmpty() || !events.contains(pint.get(0)))) continue;
                    if ((from != 0 && time < from) || (to != 0 && time > to)) continue;
                    found.add(a);
                }
                int size = Math.max(1, num(req, "page_size")), first = (Math.max(1, num(req, "page")) - 1) * size;
                put(resp, "items", found.subList(Math.min(first, found.size()), Math.min(first + size, found.size())));
                put(resp, "total", found.size());
                return;
            }
            case "IotAlertSummary": {
                List<Object> summaries = new ArrayList<>();
                for (Object did : list(req, "dids")) {
                    if (!visible(uid, String.valueOf(did))) continue;
                    Map<String, Object> last = null;
                    long unread = 0;
                    for (Map<String, Object> a : alerts) {
                        if (!a.get("did").equals(did)) continue;
                        last = a;
                        if (!(Boolean) a.get("read")) unread++;
                    }
                    if (last == null) continue;
                    Map<String, Object> summary = new HashMap<>(last);
                    summary.put("unread_total", unread);
                    summaries.add(summary);
                }
                put(resp, "alerts", summaries);
                return;
            }
            case "IotAlertSetRead":
                for (Map<String, Object> a : alerts) {
                    if (a.get("did").equals(str(req, "did")) && visible(uid, str(req, "did"))) a.put("read", true);
                }
                return;
            case "IotAlertDel": {
                List<Object> times = list(req, "point_time");
                if (visible(uid, str(req, "did"))) {
                    alerts.removeIf(a -> a.get("did").equals(str(req, "did")) && times.contains(a.get("timestamp")));
                }
                return;
            }
            case "OrderCreate": {
                String skuCode = str((Message) list(req, "skus").get(0), "sku_code");
                Map<?, ?> sku = published.entrySet().stream().filter(e -> e.getKey().startsWith("SKUList/")).flatMap(e -> e.getValue().stream()).map(r -> (Map<?, ?>) r)
                        .filter(r -> skuCode.equals(r.get("sku_code"))).findFirst().orElse(Map.of());
                Map<String, Object> o = new HashMap<>();
                o.put("order_id", UUID.randomUUID().toString().replace("-", ""));
                o.put("pay_price", Double.parseDouble(String.valueOf(sku.containsKey("price") ? sku.get("price") : 0)));
                o.put("unit", String.valueOf(sku.containsKey("unit") ? sku.get("unit") : ""));
                o.put("skus", Map.of("sku_code", skuCode, "name", String.valueOf(sku.containsKey("name") ? sku.get("name") : "")));
                o.put("order_ext", str(req, "order_ext"));
                o.put("create_time", System.currentTimeMillis() / 1000);
                o.put("pay_status", 0);
                orders.computeIfAbsent(uid, k -> new ArrayList<>()).add(0, o);
                put(resp, "order_id", o.get("order_id"));
                put(resp, "pay_price", ((Double) o.get("pay_price")).floatValue());
                put(resp, "uint", o.get("unit"));
                return;
            }
            case "OrderRetrieve": {
                List<String> ids = List.of(str(req, "order_ids").split(","));
                List<Object> found = new ArrayList<>();
                for (Map<String, Object> o : orders.getOrDefault(uid, List.of())) {
                    if (!str(req, "order_ids").isEmpty() && !ids.contains(o.get("order_id"))) continue;
                    if (num(req, "pay_status") != 0 && !o.get("pay_status").equals(num(req, "pay_status"))) continue;
                    found.add(o);
                }
                put(resp, "total", found.size());
                put(resp, "orders", found);
                return;
            }
            case "BalanceGet":
                put(resp, "free_balance", balances.getOrDefault(uid, 0.0));
                put(resp, "unit", balanceUnits.getOrDefault(uid, ""));
                return;
            case "TopUpCardUse": {
                Message code = (Message) list(req, "card_code").get(0);
                Map<String, Object> card = cards.get(str(code, "number"));
                if (card == null || !card.get("vcode").equals(str(code, "vcode"))) put(resp, "err_code", 1);
                else if ((Boolean) card.get("used")) put(resp, "err_code", 4);
                else {
                    card.put("used", true);
                    balances.merge(uid, (Double) card.get("money"), Double::sum);
                    balanceUnits.put(uid, (String) card.get("unit"));
                    Map<String, Object> bill = new HashMap<>();
                    bill.put("value", card.get("money"));
                    bill.put("last_time", System.currentTimeMillis() / 1000);
                    bill.put("order_id", UUID.randomUUID().toString().replace("-", ""));
                    bill.put("direction_type", 4); // a top-up card
                    bill.put("balance_ext", str(code, "number"));
                    bills.computeIfAbsent(uid, k -> new ArrayList<>()).add(0, bill);
                    put(resp, "money", card.get("money"));
                    put(resp, "unit", card.get("unit"));
                }
                return;
            }
            case "PMGiftList":
            case "GiftList": { // the gifts a device has not received yet
                List<Object> offered = new ArrayList<>();
                List<Object> dids = unit.equals("GiftList") ? list(req, "devices") : list(req, "bind_info");
                for (Object q : dids) {
                    String did = str((Message) q, unit.equals("GiftList") ? "did" : "bind_obj");
                    if (!visible(uid, did)) continue;
                    List<Object> descs = new ArrayList<>();
                    for (Map<String, Object> g : gifts.values()) {
                        if (((List<?>) g.get("taken")).contains(did)) continue;
                        if (unit.equals("PMGiftList")) offered.add(g);
                        else descs.add(Map.of("gift_code", g.get("gift_id"), "name", text(g.get("title"), uid), "description", text(g.get("remarks"), uid), "surplus_num", 1));
                    }
                    if (unit.equals("GiftList")) offered.add(Map.of("giftdescs", descs));
                }
                put(resp, "gifts", offered);
                return;
            }
            case "PMGiftReceive":
            case "GiftReceiveAdd": { // the device gets the gift's service, once
                String did = unit.equals("GiftReceiveAdd") ? str(req, "did") : str((Message) list(req, "bind_info").get(0), "bind_obj");
                Map<String, Object> g = gifts.get(str(req, unit.equals("GiftReceiveAdd") ? "gift_code" : "gift_id"));
                owned(uid, did);
                if (g == null) throw new CloudError(NOT_EXIST_RECORD);
                @SuppressWarnings("unchecked") List<String> taken = (List<String>) g.get("taken");
                if (taken.contains(did)) throw new CloudError(NOT_EXIST_RECORD);
                taken.add(did);
                long now = System.currentTimeMillis() / 1000, seconds = (Long) g.get("seconds");
                Map<String, Object> service = new HashMap<>();
                service.put("service_id", UUID.randomUUID().toString().replace("-", ""));
                service.put("device_id", did);
                service.put("service_type", g.get("service_type"));
                service.put("service_group", g.get("service_group"));
                service.put("service_starttime", now);
                service.put("start_time", now);
                service.put("service_timesec", seconds);
                service.put("service_expired_timesec", now + seconds);
                service.put("expired_time", now + seconds);
                service.put("is_gift", 1);
                service.put("bind_info", Map.of("bind_obj", did, "bind_type", 1));
                services.computeIfAbsent(did, k -> new ArrayList<>()).add(service);
                return;
            }
            case "CSCfgByUser": {
                List<Object> found = new ArrayList<>();
                for (Object did : list(req, "device_id")) {
                    if (visible(uid, String.valueOf(did))) found.addAll(services.getOrDefault(String.valueOf(did), List.of()));
                }
                put(resp, "services", found);
                return;
            }
            case "PMServiceList": {
                String did = str((Message) list(req, "bind_info").get(0), "bind_obj");
                List<Map<String, Object>> found = new ArrayList<>();
                long now = System.currentTimeMillis() / 1000;
                for (Map<String, Object> service : visible(uid, did) ? services.getOrDefault(did, List.of()) : List.<Map<String, Object>>of()) {
                    Map<String, Object> info = new HashMap<>(service);
                    info.put("expired", (Long) service.get("expired_time") > now ? 1 : 0); // 1: in force
                    found.add(info);
                }
                put(resp, "info", page(req, found));
                put(resp, "total", found.size());
                return;
            }
            case "Payment": { // what each pay type's app step reads; the payment itself stays with the pay service
                Map<String, Object> order = null;
                for (Map<String, Object> o : orders.getOrDefault(uid, List.of())) if (o.get("order_id").equals(str(req, "order_id"))) order = o;
                if (order == null) throw new CloudError(NOT_EXIST_RECORD);
                String trade = UUID.randomUUID().toString().replace("-", "");
                String price = String.valueOf(order.get("pay_price")), currency = String.valueOf(order.get("unit"));
                switch (num(req, "pay_type")) {
                    case 1: // Alipay order string
                        put(resp, "trade_info", "out_trade_no=" + order.get("order_id") + "&total_amount=" + price + "&trade_no=" + trade);
                        break;
                    case 2: // WeChat: the prepay order the app hands to WeChat
                        put(resp, "trade_info", "{\"prepayid\":\"wx" + trade + "\",\"package\":\"Sign=WXPay\",\"noncestr\":\""
                                + UUID.randomUUID().toString().replace("-", "") + "\",\"timestamp\":\"" + System.currentTimeMillis() / 1000 + "\"}");
                        break;
                    case 3:
                    case 6: // card: a payment intent
                        put(resp, "trade_info", "{\"id\":\"pi_" + trade + "\",\"client_secret\":\"pi_" + trade + "_secret_" + md5(trade)
                                + "\",\"amount\":\"" + price + "\",\"currency\":\"" + currency + "\",\"status\":\"requires_payment_method\"}");
                        break;
                    default:
                }
                order.put("trade_no", trade);
                return;
            }
            case "BalanceBillList": {
                List<Object> types = list(req, "direction_type"), found = new ArrayList<>();
                long from = num(req, "start_time"), to = num(req, "end_time");
                for (Map<String, Object> bill : bills.getOrDefault(uid, List.of())) {
                    long time = (Long) bill.get("last_time");
                    if (!types.isEmpty() && !types.contains(bill.get("direction_type"))) continue;
                    if (!str(req, "order_id").isEmpty() && !bill.get("order_id").equals(str(req, "order_id"))) continue;
                    if ((from != 0 && time < from) || (to != 0 && time > to)) continue;
                    found.add(bill);
                }
                put(resp, "bill_infos", page(req, found));
                put(resp, "total", found.size());
                return;
            }
            case "FeedbackAdd": {
                Map<String, Object> fb = record(req);
                fb.remove("access_token");
                fb.put("fbid", String.valueOf(++feedbackIds));
                fb.put("create_timesec", System.currentTimeMillis() / 1000);
                feedbacks.computeIfAbsent(uid, k -> new ArrayList<>()).add(0, fb);
                return;
            }
            case "FeedbackList": {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> fb : feedbacks.getOrDefault(uid, List.of())) {
                    if (num(req, "fb_class") == 0 || fb.getOrDefault("fb_class", 0).equals(num(req, "fb_class"))) list.add(fb);
                }
                put(resp, "fbs", page(req, list));
                put(resp, "total", list.size());
                return;
            }
            case "FeedbackDetail":
                for (Map<String, Object> fb : feedbacks.getOrDefault(uid, List.of())) {
                    if (fb.get("fbid").equals(str(req, "fbid"))) put(resp, "fbd", List.of(fb));
                }
                return;
            case "PeopleAdd": {
                Map<String, Object> person = record(req);
                person.remove("access_token");
                person.put("people_id", UUID.randomUUID().toString().replace("-", ""));
                person.put("faces", new ArrayList<Object>());
                people.computeIfAbsent(uid, k -> new LinkedHashMap<>()).put((String) person.get("people_id"), person);
                put(resp, "people_id", person.get("people_id"));
                return;
            }
            case "PeopleEdit": { // the fields as the request gives them, the faces as they were
                Map<String, Object> person = record(req);
                person.remove("access_token");
                person.put("faces", person(uid, str(req, "people_id")).get("faces"));
                people.get(uid).put(str(req, "people_id"), person);
                return;
            }
            case "PeopleDel":
                person(uid, str(req, "people_id"));
                people.get(uid).remove(str(req, "people_id"));
                for (Map<String, String> onDevice : passRuleSets.getOrDefault(uid, Map.of()).values()) onDevice.remove(str(req, "people_id"));
                return;
            case "PeopleFaceAdd": {
                @SuppressWarnings("unchecked") List<Object> faces = (List<Object>) person(uid, str(req, "people_id")).get("faces");
                faces.add(Map.of("face_id", UUID.randomUUID().toString().replace("-", ""),
                        "face_body", req.getField(req.getDescriptorForType().findFieldByName("face_body"))));
                return;
            }
            case "PeopleFaceDel":
                ((List<?>) person(uid, str(req, "people_id")).get("faces")).removeIf(f -> ((Map<?, ?>) f).get("face_id").equals(str(req, "face_id")));
                return;
            case "PeopleList": {
                List<Object> all = new ArrayList<>(people.getOrDefault(uid, Map.of()).values());
                put(resp, "peoples", page(req, all));
                put(resp, "total", all.size());
                return;
            }
            case "PassRuleAdd":
            case "PassRuleEdit": { // a rule: name, pass_flag and its times and days (tt)
                Map<String, Object> rule = record(req);
                rule.remove("access_token");
                if (unit.equals("PassRuleAdd")) rule.put("rule_id", UUID.randomUUID().toString().replace("-", ""));
                else passRule(uid, str(req, "rule_id"));
                passRules.computeIfAbsent(uid, k -> new LinkedHashMap<>()).put((String) rule.get("rule_id"), rule);
                return;
            }
            case "PassRuleDel": // the rule, and where it was set for people
                passRule(uid, str(req, "rule_id"));
                passRules.get(uid).remove(str(req, "rule_id"));
                for (Map<String, String> onDevice : passRuleSets.getOrDefault(uid, Map.of()).values()) onDevice.values().removeIf(str(req, "rule_id")::equals);
                return;
            case "PassRuleList": {
                List<Object> all = new ArrayList<>();
                for (Map<String, Object> rule : passRules.getOrDefault(uid, Map.of()).values()) {
                    Map<String, Object> info = new HashMap<>(rule);
                    // the first device the rule is set for
                    for (Map.Entry<String, Map<String, String>> onDevice : passRuleSets.getOrDefault(uid, Map.of()).entrySet()) {
                        if (onDevice.getValue().containsValue(rule.get("rule_id"))) info.putIfAbsent("did", onDevice.getKey());
                    }
                    all.add(info);
                }
                put(resp, "rules", page(req, all));
                put(resp, "total", all.size());
                return;
            }
            case "PassRuleSet": { // people get the rule (none: the default rule) on the device; action 1 takes it off
                owned(uid, str(req, "did"));
                if (!str(req, "rule_id").isEmpty()) passRule(uid, str(req, "rule_id"));
                Map<String, String> onDevice = passRuleSets.computeIfAbsent(uid, k -> new LinkedHashMap<>())
                        .computeIfAbsent(str(req, "did"), k -> new LinkedHashMap<>());
                for (Object id : list(req, "people_ids")) {
                    person(uid, String.valueOf(id));
                    if (num(req, "action") == 1) onDevice.remove(String.valueOf(id), str(req, "rule_id"));
                    else onDevice.put(String.valueOf(id), str(req, "rule_id"));
                }
                return;
            }
            case "PassRuleListByPID": { // the person's rule on each device (or on the one asked for)
                List<Object> found = new ArrayList<>();
                for (Map.Entry<String, Map<String, String>> onDevice : passRuleSets.getOrDefault(uid, Map.of()).entrySet()) {
                    String ruleId = onDevice.getValue().get(str(req, "people_id"));
                    if (ruleId == null || (!str(req, "did").isEmpty() && !onDevice.getKey().equals(str(req, "did")))) continue;
                    found.add(Map.of("did", onDevice.getKey(), "rule_id", ruleId, "name", ruleId.isEmpty() ? "" : passRules.get(uid).get(ruleId).get("name")));
                }
                put(resp, "rules", found);
                return;
            }
            case "UnlockCheck": {
                DynamicMessage set = settings.get(settingKey(uid, "UnlockGet", req));
                if (set == null) throw new CloudError(UNLOCK_NOT_SET);
                if (!str(set, "unlock_value").equals(str(req, "unlock_value"))) throw new CloudError(UNLOCK_NOT_MATCH);
                return;
            }
            default:
                if (published.containsKey(unit + "/" + num(req, "spu_type"))) {
                    fillFirstList(resp, published.get(unit + "/" + num(req, "spu_type")));
                } else if (unit.contains("Set")) {
                    settings.put(settingKey(uid, unit.replaceFirst("Set", "Get"), req), req);
                } else if (unit.contains("Get")) {
                    DynamicMessage set = settings.get(settingKey(uid, unit, req));
                    if (set != null) copySameFields(set, resp);
                } else if (!str(req, "did").isEmpty()) {
                    // a command to a device (the real cloud passes it on): kept as the device's last of its kind
                    settings.put(settingKey(uid, unit, req), req);
                }
        }
    }

    private void login(Account a, DynamicMessage.Builder resp) {
        String access = UUID.randomUUID().toString().replace("-", "");
        String refresh = UUID.randomUUID().toString().replace("-", "");
        sessions.put(access, a.userId);
        refreshTokens.put(refresh, a.userId);
        put(resp, "user_id", a.userId);
        put(resp, "access_token", access);
        put(resp, "refresh_token", refresh);
        put(resp, "expires_in", tokenSeconds);
        put(resp, "profile", profile(a));
    }

    /** A multi-language text (JSON: language to text) in the account's language, else in English. */
    private String text(Object langText, String uid) {
        JsonObject texts = JsonParser.parseString(String.valueOf(langText)).getAsJsonObject();
        String lang = byUserId.get(uid).lang;
        return texts.has(lang) ? texts.get(lang).getAsString() : texts.has("en") ? texts.get("en").getAsString() : "";
    }

    private void checkVcode(int cls, String key, String vcode, boolean use) throws CloudError {
        String issued = vcodes.get(cls + "/" + key);
        // an account registered without a code (the app's silent registration) was never sent one
        if (issued == null && vcode.isEmpty() && cls == VCODE_REGISTER) return;
        if (issued == null) throw new CloudError(VCODE_NOT_EXIST);
        if (!issued.equals(vcode)) throw new CloudError(VCODE_NOT_MATCH);
        if (use) vcodes.remove(cls + "/" + key);
    }

    private Device owned(String uid, String did) throws CloudError {
        Device d = devices.get(did);
        if (d == null) throw new CloudError(DEVICE_NOT_EXIST);
        if (!d.owner.equals(uid)) throw new CloudError(DEVICE_NOT_BELONG);
        return d;
    }

    private Map<String, Object> person(String uid, String peopleId) throws CloudError {
        Map<String, Object> person = people.getOrDefault(uid, Map.of()).get(peopleId);
        if (person == null) throw new CloudError(NOT_EXIST_RECORD);
        return person;
    }

    private Map<String, Object> passRule(String uid, String ruleId) throws CloudError {
        Map<String, Object> rule = passRules.getOrDefault(uid, Map.of()).get(ruleId);
        if (rule == null) throw new CloudError(NOT_EXIST_RECORD);
        return rule;
    }

    /** Whether the account owns the device or has it shared. */
    private boolean visible(String uid, String did) {
        Device d = devices.get(did);
        return d != null && (d.owner.equals(uid) || d.shares.containsKey(uid));
    }

    private Map<String, Object> profile(Account a) {
        Map<String, Object> p = new HashMap<>();
        p.put("user_id", a.userId);
        p.put("email", a.email);
        p.put("mobile", a.mobile);
        p.put("country_code", a.countryCode);
        p.put("head_pic", a.headPic);
        p.put("kv", new ArrayList<Object>(a.profile.values()));
        p.put("has_password", a.md5Pass.isEmpty() ? 0 : 1);
        p.put("role", a.role);
        return p;
    }

    private Map<String, Object> advinfo(Device d) {
        Map<String, Object> info = new HashMap<>();
        info.put("bi", Map.of("did", d.did));
        info.put("name", d.name);
        info.put("did_note", d.didNote);
        info.put("owner_uid", d.owner);
        // the device model's configuration (JSON); the stand-in knows no model, so it names none of its features
        info.put("model_config", "{}");
        online(d.did, info);
        Account owner = byUserId.get(d.owner);
        if (owner != null) info.put("owner_account", owner.email.isEmpty() ? owner.mobile : owner.email);
        info.putAll(models.getOrDefault(d.did, Map.of()));
        return info;
    }

    /**
     * A device is online (2) while the stand-in network holds it or once it reported an add code. Another device gets
     * no state rather than offline (1), which would keep the app from connecting to it, as any device id connects.
     */
    private void online(String did, Map<String, Object> info) {
        if (!StandInDevice.holds(did) && !addCodeDevices.containsValue(did)) return;
        info.put("onoff_line", 2);
        info.put("last_onlinems", System.currentTimeMillis());
    }

    /** A device as the user sees it: a share user also gets his permissions and whether he confirmed. */
    private Map<String, Object> advinfo(Device d, String uid) {
        Map<String, Object> info = advinfo(d);
        if (d.shares.containsKey(uid)) {
            info.put("share_acls", d.shareAcls.getOrDefault(uid, List.of()));
            info.put("share_state", d.accepted.contains(uid) ? 1 : 0);
        }
        return info;
    }

    private static String accountKey(DynamicMessage req) {
        return accountKey(str(req, "email"), str(req, "country_code"), str(req, "mobile"));
    }

    private static String accountKey(String email, String countryCode, String mobile) {
        if (!email.isEmpty()) return "/" + email.toLowerCase(Locale.ROOT);
        return countryCode + ":" + mobile;
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String settingKey(String uid, String getUnit, DynamicMessage req) {
        return uid + "/" + getUnit + "/" + str(req, "did") + "/" + str(req, "sdid");
    }

    // ---- dynamic message access by field name; a field the message lacks reads empty and is not written

    static boolean has(Message m, String field) {
        return m.getDescriptorForType().findFieldByName(field) != null;
    }

    static String str(Message m, String field) {
        Descriptors.FieldDescriptor f = m.getDescriptorForType().findFieldByName(field);
        return f == null || f.isRepeated() ? "" : String.valueOf(m.getField(f));
    }

    static int num(Message m, String field) {
        Descriptors.FieldDescriptor f = m.getDescriptorForType().findFieldByName(field);
        Object v = f == null || f.isRepeated() ? null : m.getField(f);
        return v instanceof Number ? ((Number) v).intValue() : 0;
    }

    static List<Object> list(Message m, String field) {
        Descriptors.FieldDescriptor f = m.getDescriptorForType().findFieldByName(field);
        if (f == null) return List.of();
        if (!f.isRepeated()) return List.of(m.getField(f));
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < m.getRepeatedFieldCount(f); i++) out.add(m.getRepeatedField(f, i));
        return out;
    }

    static Map<String, Object> record(Message m) {
        Map<String, Object> r = new HashMap<>();
        for (Map.Entry<Descriptors.FieldDescriptor, Object> e : m.getAllFields().entrySet()) r.put(e.getKey().getName(), e.getValue());
        return r;
    }

    /** The page a list request asks for: page from 1, page_size records (none given: all of them). */
    static <T> List<T> page(Message req, List<T> all) {
        int size = num(req, "page_size") > 0 ? num(req, "page_size") : all.size();
        int from = Math.min(all.size(), (Math.max(num(req, "page"), 1) - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    static void put(Message.Builder b, String field, Object value) {
        Descriptors.FieldDescriptor f = b.getDescriptorForType().findFieldByName(field);
        if (f == null || value == null || f.isMapField()) return;
        if (f.isRepeated()) {
            if (!(value instanceof Collection)) return;
            for (Object v : (Collection<?>) value) {
                Object c = convert(f, v);
                if (c != null) b.addRepeatedField(f, c);
            }
        } else if (!(value instanceof Collection)) {
            Object c = convert(f, value);
            if (c != null) b.setField(f, c);
        }
    }

    /** Fills the Resp's first repeated message field with the records. */
    private static void fillFirstList(Message.Builder b, List<Object> records) {
        for (Descriptors.FieldDescriptor f : b.getDescriptorForType().getFields()) {
            if (f.isRepeated() && !f.isMapField() && f.getJavaType() == Descriptors.FieldDescriptor.JavaType.MESSAGE) {
                put(b, f.getName(), records);
                return;
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Object convert(Descriptors.FieldDescriptor f, Object v) {
        switch (f.getJavaType()) {
            case STRING: return String.valueOf(v);
            case INT: return v instanceof Number ? ((Number) v).intValue() : null;
            case LONG: return v instanceof Number ? ((Number) v).longValue() : null;
            case BOOLEAN: return v instanceof Boolean ? v : null;
            case MESSAGE:
                if (v instanceof Message) {
                    return ((Message) v).getDescriptorForType() == f.getMessageType() ? v : convert(f, record((Message) v));
                }
                if (v instanceof Map) {
                    DynamicMessage.Builder nested = DynamicMessage.newBuilder(f.getMessageType());
                    for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet()) put(nested, e.getKey(), e.getValue());
                    return nested.build();
                }
                return null;
            default: return f.getJavaType() == Descriptors.FieldDescriptor.JavaType.ENUM ? null : v;
        }
    }

    /** Reads a setting back: each Resp field that the stored Set request has under the same name and type. */
    private static void copySameFields(DynamicMessage set, DynamicMessage.Builder resp) {
        for (Descriptors.FieldDescriptor f : resp.getDescriptorForType().getFields()) {
            Descriptors.FieldDescriptor s = set.getDescriptorForType().findFieldByName(f.getName());
            if (s == null || s.isRepeated() != f.isRepeated() || s.getJavaType() != f.getJavaType()) continue;
            if (f.getJavaType() == Descriptors.FieldDescriptor.JavaType.MESSAGE && s.getMessageType() != f.getMessageType()) continue;
            resp.setField(f, set.getField(s));
        }
    }
}
