// Stand-in for the app's backend server, which can't be had: in-memory state loaded from seed.json,
// with the lookups and figures (adherence, monitoring nights, lung function) the calls need.
package yrtstub;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds server state in memory, read from a JSON seed with Gson; a missing seed file throws. The
 * constructor fills in missing CAT ids, scores and results, message page URLs, patient avatars,
 * and tips that are not five characters long. Single-item lookups scan the seed lists and return
 * null when nothing matches. Each doctor has at most one token at a time, reused until dropped.
 * Static helpers parse dates in Asia/Shanghai time, expand 14-flag work weeks, classify medication
 * days and sum CAT answers.
 */
final class Store {
    static final String HOST = "https://service.example/";
    static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    static final String[] WEEK = {"mon", "tue", "wed", "thu", "fri", "sat", "sun"};
    static final String[] TIPS = {"day", "night", "medicine", "mmrc", "cat"};

    // ---- seed model (field names as in seed.json) ----
    static final class Hospital { String hospital_id, name; }
    static final class Doctor {
        String uid, phone, password, rname, hospital_id, depart, title, introduce, expertin, idcard, avator, worktime;
        List<String> follows = new ArrayList<>();
        transient String token;
        transient boolean phoneVerified;
    }
    static final class Link { String from, to, status; }
    static final class Patient {
        String uid, name, letter, phone, patients_id, sex, age, height, weight, avator, tips;
        List<String> doctors = new ArrayList<>();
    }
    static final class Med { String medicine, scale, times, frequency, acute, period; }
    static final class Plan {
        String planid, uid, start, end;
        List<Med> scheme = new ArrayList<>();
        LinkedHashMap<String, String> records = new LinkedHashMap<>();
    }
    static final class Night { String rid, uid, device, stime, etime; double[] spo; int[] hr; int[] minutes; }
    static final class Pft { String uid, device, date; double fvc, fev1, pef, fvc_pred, fev1_pred; }
    static final class Cat { String id, uid, title, ctime, answers, result; Integer score; }
    static final class Msg { String msgid, did, type, mtype, txt, ctime, uid, url; int imgs; }
    static final class Appt { String id, did, uid, date, apm, status; }
    static final class Faq { String aid, category, title, body; }
    static final class Version { String android, ios, self, apk; }
    static final class Seed {
        String hotline;
        List<Hospital> hospitals; List<Doctor> doctors; List<Link> links; List<Patient> patients; List<Plan> plans;
        List<Night> nights; List<Pft> pft; List<Cat> cat; List<Msg> messages; List<Appt> appointments; List<Faq> faq;
        Version version;
    }

    final Seed s;
    final Map<String, String> tokens = new HashMap<>();          // token -> doctor uid
    final Map<String, String[]> codes = new HashMap<>();         // phone -> {code, millis}
    final Map<String, String> lastSent = new HashMap<>();        // phone -> last code sent
    final Map<String, byte[]> uploads = new HashMap<>();         // path under files/ -> bytes
    final Map<String, String> uploadTypes = new HashMap<>();
    final java.util.Set<String> reminded = new java.util.HashSet<>(); // uid:rid
    private final SecureRandom rnd = new SecureRandom();
    private int nextId = 9000;

    Store(String seedPath) throws Exception {
        Reader r;
        if (Files.exists(Paths.get(seedPath))) {
            r = new InputStreamReader(Files.newInputStream(Paths.get(seedPath)), StandardCharsets.UTF_8);
        } else {
            throw new IllegalStateException("seed file not found: " + Paths.get(seedPath).toAbsolutePath());
        }
        try { s = new Gson().fromJson(r, Seed.class); } finally { r.close(); }
        for (Cat c : s.cat) {
            if (c.id == null) c.id = newId();
            if (c.score == null) c.score = sumAnswers(c.answers);
            if (c.result == null) c.result = answersToResult(c.answers);
        }
        for (Msg m : s.messages) {
            if ("1".equals(m.mtype) && m.url == null) m.url = HOST + "api/page/msg/" + m.msgid + ".html";
        }
        for (Patient p : s.patients) {
            if (p.avator == null) p.avator = "gen/avatar/p" + p.uid + ".png";
            if (p.tips == null || p.tips.length() != 5) p.tips = "00000";
        }
    }

    synchronized String newId() { return String.valueOf(++nextId); }

    String newToken() {
        String a = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 32; i++) b.append(a.charAt(rnd.nextInt(a.length())));
        return b.toString();
    }

    String newCode() {
        return String.format("%06d", rnd.nextInt(1000000));
    }

    static String url(String path) {
        if (path == null || path.isEmpty()) return "";
        if (path.startsWith("http://") || path.startsWith("https://")) return path;
        return HOST + "files/" + path;
    }

    // ---- lookups ----
    Doctor doctorByUid(String uid) {
        for (Doctor d : s.doctors) if (d.uid.equals(uid)) return d;
        return null;
    }
    Doctor doctorByPhone(String phone) {
        for (Doctor d : s.doctors) if (d.phone.equals(phone)) return d;
        return null;
    }
    Doctor doctorByToken(String token) {
        if (token == null) return null;
        String uid = tokens.get(token);
        return uid == null ? null : doctorByUid(uid);
    }
    String issueToken(Doctor d) {
        if (d.token == null) {
            d.token = newToken();
            tokens.put(d.token, d.uid);
        }
        return d.token;
    }
    void dropToken(Doctor d) {
        if (d.token != null) tokens.remove(d.token);
        d.token = null;
    }
    Hospital hospital(String id) {
        if (id == null) return null;
        for (Hospital h : s.hospitals) if (h.hospital_id.equals(id)) return h;
        return null;
    }
    String hospitalName(Doctor d) {
        Hospital h = hospital(d.hospital_id);
        return h == null ? "" : h.name;
    }
    boolean complete(Doctor d) {
        return nz(d.rname).length() > 0 && hospital(d.hospital_id) != null;
    }
    Patient patient(String uid) {
        for (Patient p : s.patients) if (p.uid.equals(uid)) return p;
        return null;
    }
    Patient patientByPhone(String phone) {
        for (Patient p : s.patients) if (p.phone.equals(phone)) return p;
        return null;
    }
    Link link(String a, String b) {
        for (Link l : s.links) {
            if ((l.from.equals(a) && l.to.equals(b)) || (l.from.equals(b) && l.to.equals(a))) return l;
        }
        return null;
    }
    List<Plan> plansOf(String uid) {
        List<Plan> out = new ArrayList<>();
        for (Plan p : s.plans) if (p.uid.equals(uid)) out.add(p);
        out.sort((x, y) -> y.start.compareTo(x.start)); // newest first
        return out;
    }
    Plan plan(String uid, String planid) {
        for (Plan p : s.plans) if (p.uid.equals(uid) && p.planid.equals(planid)) return p;
        return null;
    }
    List<Night> nightsOf(String uid) {
        List<Night> out = new ArrayList<>();
        for (Night n : s.nights) if (n.uid.equals(uid)) out.add(n);
        out.sort((x, y) -> x.stime.compareTo(y.stime)); // oldest first
        return out;
    }
    List<Pft> pftOf(String uid) {
        List<Pft> out = new ArrayList<>();
        for (Pft p : s.pft) if (p.uid.equals(uid)) out.add(p);
        out.sort((x, y) -> x.date.compareTo(y.date));
        return out;
    }

    // ---- work time: 14 flags mon..sun am/pm ----
    static String flags(Doctor d) {
        String w = nz(d.worktime).replace(" ", "");
        while (w.length() < 14) w += "0";
        return w.substring(0, 14);
    }
    static List<Map<String, Object>> worktime(Doctor d) {
        String w = flags(d);
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("week", WEEK[i]);
            m.put("isam", String.valueOf(w.charAt(2 * i)));
            m.put("ispm", String.valueOf(w.charAt(2 * i + 1)));
            out.add(m);
        }
        return out;
    }

    // ---- dates ----
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter MIN = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final Pattern NUM = Pattern.compile("\\d+");

    /** Reads yyyy-M-d, yyyy-MM-dd HH:mm:ss, yyyy/MM/dd, yyyy年M月d日, unix seconds or millis; null if none. */
    static LocalDate parseDate(String v) {
        if (v == null) return null;
        Matcher m = NUM.matcher(v);
        List<String> g = new ArrayList<>();
        while (m.find()) g.add(m.group());
        try {
            if (g.size() == 1 && g.get(0).length() >= 9) {
                long t = Long.parseLong(g.get(0));
                if (t > 100000000000L) t /= 1000;
                return java.time.Instant.ofEpochSecond(t).atZone(ZONE).toLocalDate();
            }
            if (g.size() >= 3 && g.get(0).length() == 4) {
                return LocalDate.of(Integer.parseInt(g.get(0)), Integer.parseInt(g.get(1)), Integer.parseInt(g.get(2)));
            }
            if (g.size() == 1 && g.get(0).length() == 8) {
                return LocalDate.parse(g.get(0), DateTimeFormatter.BASIC_ISO_DATE);
            }
        } catch (RuntimeException e) {
            return null;
        }
        return null;
    }
    static long epoch(String minuteTime) {
        return LocalDateTime.parse(minuteTime, MIN).atZone(ZONE).toEpochSecond();
    }
    static String nowMinute() { return LocalDateTime.now(ZONE).format(MIN); }
    static LocalDate today() { return LocalDate.now(ZONE); }

    // ---- adherence ----
    static int doses(Med m) {
        String f = nz(m.frequency);
        return (f.length() > 0 && Character.isDigit(f.charAt(0))) ? f.charAt(0) - '0' : 1;
    }
    static int[] nums(Plan p, String date) {
        int[] n = new int[p.scheme.size()];
        String rec = p.records.get(date);
        if (rec == null) return n;
        String[] parts = rec.trim().split("\\s+");
        for (int i = 0; i < n.length && i < parts.length; i++) {
            try { n[i] = Integer.parseInt(parts[i]); } catch (NumberFormatException e) { n[i] = 0; }
        }
        return n;
    }
    /** 0 = fully taken, 1 = partly, 2 = not taken. */
    static int dayClass(Plan p, int[] n) {
        boolean any = false, all = true, hasRegular = false;
        for (int i = 0; i < p.scheme.size(); i++) {
            Med m = p.scheme.get(i);
            if ("1".equals(m.acute)) continue;
            hasRegular = true;
            if (n[i] > 0) any = true;
            if (n[i] < doses(m)) all = false;
        }
        if (!hasRegular) return 0;
        return all ? 0 : (any ? 1 : 2);
    }
    /** Recorded days of the plan between from and to (inclusive, null = open), oldest first. */
    static List<String> days(Plan p, LocalDate from, LocalDate to) {
        List<String> out = new ArrayList<>();
        for (String d : p.records.keySet()) {
            LocalDate ld = LocalDate.parse(d, DAY);
            if (from != null && ld.isBefore(from)) continue;
            if (to != null && ld.isAfter(to)) continue;
            out.add(d);
        }
        out.sort(null);
        return out;
    }
    static final class Adherence {
        int total, fully, partly, none;
        int[] acuteUses;
        String rate(int n) { return total == 0 ? "0" : String.valueOf(Math.round(n * 1000.0 / total) / 10.0); }
    }
    static LocalDate planEnd(Plan p) {
        return parseDate(p.end);
    }

    // ---- monitoring nights ----
    static String hm(long minutes) {
        return (minutes / 60) + "小时" + (minutes % 60) + "分";
    }
    static long nightMinutes(Night n) {
        return (epoch(n.etime) - epoch(n.stime)) / 60;
    }

    // ---- CAT ----
    static int sumAnswers(String answers) {
        int sum = 0;
        for (String a : nz(answers).split(",")) {
            try { sum += Integer.parseInt(a.trim()); } catch (NumberFormatException ignored) { }
        }
        return sum;
    }
    static String answersToResult(String answers) {
        StringBuilder b = new StringBuilder("[");
        String[] a = nz(answers).split(",");
        for (int i = 0; i < a.length; i++) {
            if (i > 0) b.append(',');
            b.append("{\"options\":\"").append(a[i].trim()).append("\",\"qid\":\"").append(i + 1).append("\"}");
        }
        return b.append(']').toString();
    }

    static String nz(String v) { return v == null ? "" : v; }
}
