// Stand-in for the app's backend server, which can't be had: the JSON calls of the doctor app
// (account, colleagues, patients, medication, monitoring, questionnaires, messages, appointments).
package yrtstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import yrtstub.BackendServer.Fail;
import yrtstub.BackendServer.Part;
import yrtstub.BackendServer.Reply;
import yrtstub.BackendServer.Req;
import yrtstub.Store.Adherence;
import yrtstub.Store.Appt;
import yrtstub.Store.Cat;
import yrtstub.Store.Doctor;
import yrtstub.Store.Link;
import yrtstub.Store.Med;
import yrtstub.Store.Msg;
import yrtstub.Store.Night;
import yrtstub.Store.Patient;
import yrtstub.Store.Plan;

final class Api {
    interface Handler { Reply handle(Req r); }

    static final int MSG_PAGE = 10, APPT_PAGE = 5, PLAN_PAGE = 10, DAY_PAGE = 20;
    static final long CODE_TTL_MS = 10 * 60 * 1000L;

    final Map<String, Handler> routes = new HashMap<>();
    private final Store st;

    Api(Store st) {
        this.st = st;
        // account
        on("api/doctor/sendcode", this::sendcode);
        on("api/doctor/login", this::login);
        on("api/doctor/quick_login", this::quickLogin);
        on("api/doctor/register", this::register);
        on("api/doctor/forgetpwd", this::forgetpwd);
        on("api/doctor/getuserinfo", r -> Reply.ok("获取成功", user(auth(r))));
        on("api/doctor/gethospital", this::getHospital);
        on("api/users/getversion", this::getVersion);
        on("api/doctor/evpi", this::evpi);
        on("api/doctor/editinfo", this::editInfo);
        on("api/doctor/editpwd", this::editpwd);
        on("api/doctor/binding", this::binding);
        on("api/doctor/editavator", this::editAvator);
        on("api/doctor/commponproblem", this::commponProblem);
        on("api/doctor/setworktime", this::setWorkTime);
        // colleagues
        on("api/doctor/seedoctordetails", this::seeDoctorDetails);
        on("api/doctor/mydoctors", this::myDoctors);
        on("api/doctor/adddoctors", this::addDoctors);
        // patients
        on("api/doctor/mypatient", this::myPatient);
        on("api/doctor/mypatientfollow", this::myPatientFollow);
        on("api/doctor/getpatientsbyphone", this::getPatientsByphone);
        on("api/doctor/bindpatient", this::bindPatient);
        on("api/doctor/editpatientsinfo", this::editPatientsInfo);
        on("api/doctor/patientdetails", this::patientDetails);
        on("api/doctor/addpatientfollow", this::addPatientFollow);
        on("api/doctor/getpatienttips", this::getPatientTips);
        on("api/doctor/setpatienttips", this::setPatientTips);
        on("api/doctor/monitor", this::monitor);
        on("api/doctor/patientoperation", this::patientOperation);
        on("api/doctor/sub_questionnaire", this::subQuestionnaire);
        on("api/scheme/reportschemebydoctor", this::reportScheme);
        // messages, appointments
        on("api/doctor/mymsg", this::myMsg);
        on("api/doctor/msgdetails", this::msgDetails);
        on("api/doctor/myappiontment", this::myAppointment);
        on("api/doctor/myappiontmentoperation", this::appointmentOperation);
    }

    private void on(String path, Handler h) { routes.put(path, h); }

    // ---------------------------------------------------------------- helpers
    Doctor auth(Req r) {
        Doctor d = st.doctorByToken(r.p("token"));
        if (d == null) throw new Fail(BackendServer.EXPIRED);
        return d;
    }

    Patient mine(Doctor d, String uid) {
        if (uid == null || uid.isEmpty()) throw new Fail("患者ID为空");
        Patient p = st.patient(uid);
        if (p == null) throw new Fail("患者不存在");
        if (!p.doctors.contains(d.uid)) throw new Fail("该患者不是您的患者");
        return p;
    }

    static String need(Req r, String key, String msg) {
        String v = r.p(key);
        if (v == null || v.isEmpty()) throw new Fail(msg);
        return v;
    }

    static String first(Req r, String... keys) {
        for (String k : keys) if (r.has(k)) return r.p(k);
        return null;
    }

    static boolean validPhone(String phone) { return phone != null && phone.matches("1\\d{10}"); }

    static int intParam(Req r, String key, int def) {
        String v = r.p(key);
        if (v == null || v.isEmpty()) return def;
        try { return Integer.parseInt(v); } catch (NumberFormatException e) { throw new Fail("参数错误: " + key); }
    }

    void checkCode(String phone, String vcode) {
        if (vcode == null || vcode.isEmpty()) throw new Fail("请输入验证码");
        String[] c = st.codes.get(phone);
        if (c == null || !c[0].equals(vcode)) throw new Fail("验证码错误");
        if (System.currentTimeMillis() - Long.parseLong(c[1]) > CODE_TTL_MS) {
            st.codes.remove(phone);
            throw new Fail("验证码已过期，请重新获取");
        }
        st.codes.remove(phone);
    }

    Map<String, Object> user(Doctor d) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("uid", d.uid);
        m.put("rname", Store.nz(d.rname));
        m.put("token", st.issueToken(d));
        m.put("phone", d.phone);
        m.put("avator", Store.url(d.avator));
        m.put("hospital", st.hospitalName(d));
        m.put("hospital_id", Store.nz(d.hospital_id));
        m.put("depart", Store.nz(d.depart));
        m.put("title", Store.nz(d.title));
        m.put("idcard", Store.nz(d.idcard));
        m.put("introduce", Store.nz(d.introduce));
        m.put("expertin", Store.nz(d.expertin));
        m.put("worktime", Store.worktime(d));
        return m;
    }

    Map<String, Object> doctorCard(Doctor d) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("did", d.uid);
        m.put("avator", Store.url(d.avator));
        m.put("rname", Store.nz(d.rname));
        m.put("hospital", st.hospitalName(d));
        m.put("depart", Store.nz(d.depart));
        m.put("title", Store.nz(d.title));
        return m;
    }

    Map<String, Object> patientRow(Patient p) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("uid", p.uid);
        m.put("name", p.name);
        m.put("patients_id", Store.nz(p.patients_id));
        m.put("phone", p.phone);
        m.put("letters", letterOf(p));
        m.put("avator", Store.url(p.avator));
        m.put("sex", p.sex);
        m.put("age", p.age);
        return m;
    }

    static String letterOf(Patient p) {
        String l = Store.nz(p.letter).trim().toUpperCase(Locale.ROOT);
        return l.isEmpty() || !Character.isLetter(l.charAt(0)) ? "#" : l.substring(0, 1);
    }

    Map<String, Object> patientDetail(Patient p, Doctor d) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("uid", p.uid);
        m.put("name", p.name);
        m.put("avator", Store.url(p.avator));
        m.put("sex", p.sex);
        m.put("age", p.age);
        m.put("height", p.height);
        m.put("weight", p.weight);
        m.put("phone", p.phone);
        m.put("patients_id", Store.nz(p.patients_id));
        m.put("follow", d.follows.contains(p.uid) && p.doctors.contains(d.uid) ? "1" : "0");
        return m;
    }

    static Map<String, Object> page(List<?> list, int pageIndex, int pageAll, int total) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("list", list);
        m.put("pageIndex", pageIndex);
        m.put("pageAll", pageAll);
        m.put("total", total);
        return m;
    }

    static int pages(int total, int size) { return Math.max(1, (total + size - 1) / size); }

    static <T> List<T> slice(List<T> all, int from, int size) {
        if (from >= all.size() || from < 0) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    // ---------------------------------------------------------------- account
    Reply sendcode(Req r) {
        String phone = r.p("phone");
        if (!validPhone(phone)) throw new Fail("请输入正确的手机号");
        String type = r.p("type", "");
        boolean registered = st.doctorByPhone(phone) != null;
        if ("1".equals(type) && registered) throw new Fail("该手机号已注册");
        if ("2".equals(type) && registered) throw new Fail("该手机号已被其他账号使用");
        if (("3".equals(type) || "4".equals(type) || "5".equals(type)) && !registered) throw new Fail("该手机号未注册");
        String code = st.newCode();
        st.codes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis())});
        st.lastSent.put(phone, code);
        // The code is only printed to standard output here and no text message is sent, whereas
        // the backend this imitates delivers the code to the phone by SMS.
        System.out.println("[sms] " + phone + " -> " + code);
        return Reply.ok("验证码发送成功", null);
    }

    Reply loginReply(Doctor d) {
        String token = st.issueToken(d);
        if (!st.complete(d)) return Reply.ok(token, null); // incomplete profile: token in msg, no data
        return Reply.ok("登录成功", user(d));
    }

    Reply login(Req r) {
        String phone = need(r, "phone", "请输入手机号");
        String pwd = need(r, "password", "请输入密码");
        Doctor d = st.doctorByPhone(phone);
        if (d == null) throw new Fail("该手机号未注册");
        if (!d.password.equals(pwd)) throw new Fail("密码错误");
        return loginReply(d);
    }

    Reply quickLogin(Req r) {
        String phone = need(r, "phone", "请输入手机号");
        Doctor d = st.doctorByPhone(phone);
        if (d == null) throw new Fail("该手机号未注册");
        checkCode(phone, first(r, "vcode", "code"));
        return loginReply(d);
    }

    Reply register(Req r) {
        String phone = r.p("phone");
        if (!validPhone(phone)) throw new Fail("请输入正确的手机号");
        if (st.doctorByPhone(phone) != null) throw new Fail("该手机号已注册");
        String pwd = need(r, "password", "请输入密码");
        if (pwd.length() < 6) throw new Fail("密码至少6位");
        String hid = first(r, "hospital_id", "hospital");
        if (st.hospital(hid) == null) throw new Fail("请选择医院");
        checkCode(phone, first(r, "vcode", "code"));
        int max = 1000;
        for (Doctor o : st.s.doctors) {
            try { max = Math.max(max, Integer.parseInt(o.uid)); } catch (NumberFormatException ignored) { }
        }
        Doctor d = new Doctor();
        d.uid = String.valueOf(max + 1);
        d.phone = phone;
        d.password = pwd;
        d.hospital_id = hid;
        d.rname = ""; d.depart = ""; d.title = ""; d.introduce = ""; d.expertin = "";
        d.avator = "gen/avatar/d" + d.uid + ".png";
        d.worktime = "00000000000000";
        st.s.doctors.add(d);
        return Reply.ok(st.issueToken(d), null); // the app continues to profile completion with msg as token
    }

    Reply forgetpwd(Req r) {
        String phone = need(r, "phone", "请输入手机号");
        Doctor d = st.doctorByPhone(phone);
        if (d == null) throw new Fail("该手机号未注册");
        String pwd = first(r, "password", "newpwd", "newpassword", "pwd");
        if (pwd == null) throw new Fail("请输入新密码");
        if (pwd.length() < 6) throw new Fail("密码至少6位");
        checkCode(phone, first(r, "vcode", "code"));
        d.password = pwd;
        st.dropToken(d);
        return Reply.ok("找回密码成功", null);
    }

    Reply getHospital(Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.Hospital h : st.s.hospitals) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("hospital_id", h.hospital_id);
            m.put("name", h.name);
            out.add(m);
        }
        return Reply.ok("获取成功", out);
    }

    Reply getVersion(Req r) {
        if (r.has("token")) auth(r);
        Store.Version v = st.s.version;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("android", v.android);
        m.put("ios", v.ios);
        m.put("filepath", Store.HOST + "files/app/" + v.apk);
        m.put("self", v.self);
        return Reply.ok("获取成功", m);
    }

    private void profile(Doctor d, Req r) {
        String rname = need(r, "rname", "请输入真实姓名");
        String hid = r.p("hospital_id");
        if (st.hospital(hid) == null) throw new Fail("请选择医院");
        d.rname = rname;
        d.hospital_id = hid;
        for (String k : new String[]{"idcard", "depart", "title", "introduce", "expertin"}) {
            if (r.params.containsKey(k) && !"null".equals(r.p(k))) {
                String v = r.p(k);
                if (k.equals("introduce")) d.introduce = v;
                else if (k.equals("expertin")) d.expertin = v;
                else if (!v.isEmpty()) {
                    if (k.equals("idcard")) d.idcard = v;
                    else if (k.equals("depart")) d.depart = v;
                    else d.title = v;
                }
            }
        }
    }

    Reply evpi(Req r) {
        Doctor d = auth(r);
        profile(d, r);
        return Reply.ok("提交成功", user(d));
    }

    Reply editInfo(Req r) {
        Doctor d = auth(r);
        profile(d, r);
        return Reply.ok("修改成功", user(d));
    }

    Reply editpwd(Req r) {
        Doctor d = auth(r);
        String phone = need(r, "phone", "请输入手机号");
        if (!phone.equals(d.phone)) throw new Fail("手机号与当前账号不一致");
        String old = need(r, "oldpwd", "请输入原密码");
        if (!old.equals(d.password)) throw new Fail("原密码错误");
        String pwd = need(r, "newpwd", "请输入新密码");
        if (pwd.length() < 6) throw new Fail("新密码至少6位");
        d.password = pwd;
        st.dropToken(d);
        return Reply.ok("修改成功,请重新登录", null);
    }

    Reply binding(Req r) {
        Doctor d = auth(r);
        String phone = need(r, "phone", "请输入手机号");
        String type = r.p("type", "");
        if ("1".equals(type)) {
            if (!phone.equals(d.phone)) throw new Fail("请输入当前绑定的手机号");
            checkCode(phone, r.p("vcode"));
            d.phoneVerified = true;
            return Reply.ok("验证成功", null);
        }
        if ("2".equals(type)) {
            if (!d.phoneVerified) throw new Fail("请先验证原手机号");
            if (!validPhone(phone)) throw new Fail("请输入正确的手机号");
            if (phone.equals(d.phone)) throw new Fail("新手机号不能与原手机号相同");
            if (st.doctorByPhone(phone) != null) throw new Fail("该手机号已被其他账号使用");
            checkCode(phone, r.p("vcode"));
            d.phone = phone;
            d.phoneVerified = false;
            st.dropToken(d);
            return Reply.ok("绑定成功,请重新登录", null);
        }
        throw new Fail("参数错误: type");
    }

    Reply editAvator(Req r) {
        Doctor d = auth(r);
        Part f = r.files.get("avator");
        if (f == null && !r.files.isEmpty()) f = r.files.values().iterator().next();
        if (f == null || f.data.length == 0) throw new Fail("请选择头像图片");
        String name = Store.nz(f.filename).toLowerCase(Locale.ROOT);
        String ext = name.endsWith(".png") ? "png" : name.endsWith(".gif") ? "gif" : name.endsWith(".webp") ? "webp" : "jpg";
        if (f.data.length > 8 && (f.data[0] & 0xff) == 0x89 && f.data[1] == 'P') ext = "png";
        else if (f.data.length > 3 && (f.data[0] & 0xff) == 0xFF && (f.data[1] & 0xff) == 0xD8) ext = "jpg";
        String path = "upload/avatar_" + d.uid + "_" + st.newId() + "." + ext;
        st.uploads.put(path, f.data);
        st.uploadTypes.put(path, "png".equals(ext) ? "image/png" : "gif".equals(ext) ? "image/gif"
                : "webp".equals(ext) ? "image/webp" : "image/jpeg");
        d.avator = path;
        return Reply.ok("上传成功", Store.url(path));
    }

    Reply commponProblem(Req r) {
        if (r.has("token")) auth(r);
        String cat = r.p("category", "");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Faq f : st.s.faq) {
            if (!cat.isEmpty() && !cat.equals(f.category)) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("aid", f.aid);
            m.put("title", f.title);
            m.put("url", Store.HOST + "api/page/faq/" + f.aid + ".html");
            list.add(m);
        }
        if (list.isEmpty()) throw new Fail("暂无相关内容");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("tel", st.s.hotline);
        m.put("linkurl", Store.HOST + "api/page/appUseExplains.html");
        m.put("list", list);
        return Reply.ok("获取成功", m);
    }

    Reply setWorkTime(Req r) {
        Doctor d = auth(r);
        String content = need(r, "content", "出诊时间不能为空");
        char[] w = Store.flags(d).toCharArray();
        try {
            JsonArray arr = new JsonParser().parse(content).getAsJsonArray();
            for (JsonElement e : arr) {
                JsonObject o = e.getAsJsonObject();
                String week = o.get("week").getAsString().toLowerCase(Locale.ROOT);
                int i = java.util.Arrays.asList(Store.WEEK).indexOf(week);
                if (i < 0) throw new Fail("出诊时间格式错误: " + week);
                w[2 * i] = flag(o.get("isam"));
                w[2 * i + 1] = flag(o.get("ispm"));
            }
        } catch (Fail f) {
            throw f;
        } catch (RuntimeException e) {
            throw new Fail("出诊时间格式错误");
        }
        d.worktime = new String(w);
        return Reply.ok("设置成功", null);
    }

    private static char flag(JsonElement e) {
        String v = e == null || e.isJsonNull() ? "0" : e.getAsString();
        if ("1".equals(v)) return '1';
        if ("0".equals(v) || v.isEmpty()) return '0';
        throw new Fail("出诊时间格式错误: " + v);
    }

    // ---------------------------------------------------------------- colleagues
    Reply seeDoctorDetails(Req r) {
        Doctor me = auth(r);
        Doctor d = st.doctorByUid(r.p("did"));
        if (d == null) throw new Fail("未找到该用户");
        String status;
        if (d == me) status = "1";
        else {
            Link l = st.link(me.uid, d.uid);
            status = l == null ? "2" : "0".equals(l.status) ? "0" : "1";
        }
        Map<String, Object> m = doctorCard(d);
        m.put("hospital_id", Store.nz(d.hospital_id));
        m.put("expertin", Store.nz(d.expertin));
        m.put("introduce", Store.nz(d.introduce));
        m.put("status", status);
        m.put("worktime", Store.worktime(d));
        return Reply.ok("获取成功", m);
    }

    Reply myDoctors(Req r) {
        Doctor me = auth(r);
        String type = r.p("type", "1");
        if (!"1".equals(type) && !"2".equals(type)) throw new Fail("参数错误: type");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Link l : st.s.links) {
            if (!l.from.equals(me.uid) && !l.to.equals(me.uid)) continue;
            boolean pending = "0".equals(l.status);
            if (pending != "2".equals(type)) continue;
            Doctor other = st.doctorByUid(l.from.equals(me.uid) ? l.to : l.from);
            if (other != null) out.add(doctorCard(other));
        }
        return Reply.ok("获取成功", out);
    }

    Reply addDoctors(Req r) {
        Doctor me = auth(r);
        Doctor d = st.doctorByUid(r.p("did"));
        if (d == null) throw new Fail("未找到该用户");
        if (d == me) throw new Fail("不能添加自己");
        Link l = st.link(me.uid, d.uid);
        String who = Store.nz(me.rname).isEmpty() ? "ID " + me.uid + " 的" : me.rname;
        if (l == null) {
            l = new Link();
            l.from = me.uid; l.to = d.uid; l.status = "0";
            st.s.links.add(l);
            addMsg(d.uid, "2", who + "医生申请添加您为同事");
            return Reply.ok("发送请求成功", null);
        }
        if (!"0".equals(l.status)) throw new Fail("对方已是您的同事");
        if (l.from.equals(me.uid)) return Reply.ok("已发送请求，请等待对方通过", null);
        l.status = "1"; // the other doctor asked first: adding back accepts the request
        addMsg(d.uid, "5", who + "医生已通过您的同事申请");
        return Reply.ok("已添加为同事", null);
    }

    void addMsg(String did, String mtype, String txt) {
        Msg m = new Msg();
        m.msgid = st.newId();
        m.did = did; m.type = "1"; m.mtype = mtype; m.txt = txt; m.ctime = Store.nowMinute();
        st.s.messages.add(m);
    }

    // ---------------------------------------------------------------- patients
    List<Patient> myPatients(Doctor d) {
        List<Patient> out = new ArrayList<>();
        for (Patient p : st.s.patients) if (p.doctors.contains(d.uid)) out.add(p);
        out.sort((a, b) -> {
            String la = letterOf(a), lb = letterOf(b);
            if (la.equals("#") != lb.equals("#")) return la.equals("#") ? 1 : -1; // "#" sorts last
            int c = la.compareTo(lb);
            return c != 0 ? c : a.uid.compareTo(b.uid);
        });
        return out;
    }

    Reply myPatient(Req r) {
        Doctor d = auth(r);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Patient p : myPatients(d)) list.add(patientRow(p));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("list", list);
        m.put("total", list.size());
        return Reply.ok("获取成功", m);
    }

    Reply myPatientFollow(Req r) {
        Doctor d = auth(r);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Patient p : myPatients(d)) if (d.follows.contains(p.uid)) list.add(patientRow(p));
        return Reply.ok("获取成功", list);
    }

    Reply getPatientsByphone(Req r) {
        Doctor d = auth(r);
        String phone = need(r, "phone", "请输入患者手机号");
        Patient p = st.patientByPhone(phone);
        if (p == null) throw new Fail("未找到该手机号对应的患者");
        return Reply.ok(p.doctors.contains(d.uid) ? "该患者已是您的患者" : "查询成功", patientDetail(p, d));
    }

    private void checkPatientsId(Patient p, String pid) {
        for (Patient o : st.s.patients) {
            if (o != p && pid.equalsIgnoreCase(Store.nz(o.patients_id))) throw new Fail("该患者ID已被其他患者使用");
        }
    }

    Reply bindPatient(Req r) {
        Doctor d = auth(r);
        String phone = need(r, "phone", "请输入患者手机号");
        String pid = need(r, "patients_id", "请输入患者ID");
        Patient p = st.patientByPhone(phone);
        if (p == null) throw new Fail("未找到该手机号对应的患者");
        if (p.doctors.contains(d.uid)) throw new Fail("该患者已是您的患者");
        checkPatientsId(p, pid);
        p.patients_id = pid;
        p.doctors.add(d.uid);
        return Reply.ok("绑定患者成功", null);
    }

    Reply editPatientsInfo(Req r) {
        Doctor d = auth(r);
        Patient p = st.patient(need(r, "uid", "患者ID为空"));
        if (p == null) throw new Fail("患者不存在");
        String pid = need(r, "patients_id", "请输入患者ID");
        checkPatientsId(p, pid);
        p.patients_id = pid;
        return Reply.ok("修改ID成功", null);
    }

    Reply patientDetails(Req r) {
        Doctor d = auth(r);
        return Reply.ok("获取成功", patientDetail(mine(d, r.p("uid")), d));
    }

    Reply addPatientFollow(Req r) {
        Doctor d = auth(r);
        Patient p = mine(d, r.p("uid"));
        String type = r.p("type", d.follows.contains(p.uid) ? "2" : "1");
        if ("1".equals(type)) {
            if (!d.follows.contains(p.uid)) d.follows.add(p.uid);
            return Reply.ok("关注成功", null);
        }
        if ("2".equals(type)) {
            d.follows.remove(p.uid);
            return Reply.ok("取消关注成功", null);
        }
        throw new Fail("参数错误: type");
    }

    Reply getPatientTips(Req r) {
        Doctor d = auth(r);
        Patient p = mine(d, r.p("uid"));
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < 5; i++) m.put(Store.TIPS[i], p.tips.charAt(i) == '1' ? "1" : "-1"); // the app's own on/off values
        return Reply.ok("获取成功", m);
    }

    Reply setPatientTips(Req r) {
        Doctor d = auth(r);
        Patient p = mine(d, r.p("uid"));
        char[] t = p.tips.toCharArray();
        int changed = 0;
        for (int i = 0; i < 5; i++) {
            String v = r.p(Store.TIPS[i]);
            if (v == null || v.isEmpty()) continue; // empty = leave as it was
            if ("1".equals(v)) t[i] = '1';
            else if ("-1".equals(v) || "0".equals(v)) t[i] = '0'; // off, answered as "-1"
            else throw new Fail("参数错误: " + Store.TIPS[i]);
            changed++;
        }
        p.tips = new String(t);
        return Reply.ok(changed == 0 ? "未修改" : "设置成功", null);
    }

    Reply monitor(Req r) {
        Doctor d = auth(r);
        Patient p = mine(d, r.p("uid"));
        String rid = need(r, "rid", "监测记录为空");
        Night n = null;
        for (Night x : st.nightsOf(p.uid)) if (x.rid.equals(rid)) n = x;
        if (n == null) throw new Fail("监测记录不存在");
        if (!st.reminded.add(p.uid + ":" + rid)) throw new Fail("已经提醒过了");
        return Reply.ok("提醒成功", null);
    }

    Reply subQuestionnaire(Req r) {
        Doctor d = auth(r);
        Patient p = mine(d, r.p("uid"));
        String title = r.p("title", "CAT");
        String result = r.p("result", "");
        StringBuilder answers = new StringBuilder();
        double sum = 0;
        if (!result.isEmpty()) {
            try {
                for (JsonElement e : new JsonParser().parse(result).getAsJsonArray()) {
                    String opt = e.getAsJsonObject().get("options").getAsString();
                    if (answers.length() > 0) answers.append(',');
                    answers.append(opt);
                    try { sum += Double.parseDouble(opt); } catch (NumberFormatException ignored) { }
                }
            } catch (RuntimeException e) {
                throw new Fail("问卷结果格式错误");
            }
        }
        double score;
        if (r.has("score")) {
            try { score = Double.parseDouble(r.p("score")); } catch (NumberFormatException e) { throw new Fail("分数格式错误"); }
        } else if (answers.length() > 0) {
            score = sum;
        } else {
            throw new Fail("请完成问卷后提交");
        }
        if (score < 0 || ("CAT".equalsIgnoreCase(title) && score > 40)) throw new Fail("分数无效");
        Cat c = new Cat();
        c.id = st.newId();
        c.uid = p.uid;
        c.title = title;
        c.ctime = Store.nowMinute();
        c.score = (int) Math.round(score);
        c.answers = answers.toString();
        c.result = result.isEmpty() ? "[]" : result;
        st.s.cat.add(c);
        return Reply.ok("提交成功", null);
    }

    Reply reportScheme(Req r) {
        Doctor d = auth(r);
        Patient p = mine(d, r.p("uid"));
        String scheme = need(r, "scheme", "用药方案不能为空");
        List<Med> meds = new ArrayList<>();
        try {
            for (JsonElement e : new JsonParser().parse(scheme).getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                JsonObject data = o.has("data") && o.get("data").isJsonObject() ? o.getAsJsonObject("data") : o;
                Med m = new Med();
                m.medicine = str(data, "medicine");
                m.scale = str(data, "scale");
                m.times = str(data, "times");
                m.frequency = str(o, "frequency");
                m.acute = "1".equals(str(o, "acute")) ? "1" : "0";
                m.period = str(o, "period");
                if (m.medicine.isEmpty()) throw new Fail("药品名称不能为空");
                if (m.frequency.isEmpty()) m.frequency = "1".equals(m.acute) ? "按需使用" : "1次/日";
                meds.add(m);
            }
        } catch (Fail f) {
            throw f;
        } catch (RuntimeException e) {
            throw new Fail("用药方案格式错误");
        }
        if (meds.isEmpty()) throw new Fail("用药方案不能为空");
        LocalDate today = Store.today();
        for (Plan old : st.plansOf(p.uid)) {
            if (Store.nz(old.end).isEmpty()) {
                // the old plan ends at its last recorded day (at the latest yesterday, never before its start)
                LocalDate e = range(old, null, null)[1];
                if (!e.isBefore(today)) e = today.minusDays(1);
                LocalDate s = LocalDate.parse(old.start, Store.DAY);
                old.end = (e.isBefore(s) ? s : e).format(Store.DAY);
            }
        }
        Plan np = new Plan();
        np.planid = st.newId();
        np.uid = p.uid;
        np.start = today.format(Store.DAY);
        np.end = "";
        np.scheme = meds;
        st.s.plans.add(np);
        return Reply.ok("修改成功", np.planid);
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    // ---------------------------------------------------------------- patientOperation
    Reply patientOperation(Req r) {
        Doctor d = auth(r);
        Patient p = mine(d, r.p("uid"));
        String otype = r.p("otype", "");
        switch (otype) {
            case "1": return plans(r, p);
            case "2": return r.has("planid") ? adherence(r, p) : planHistory(r, p);
            case "3": return dayList(r, p);
            case "4": return night(r, p);
            case "5": return catList(r, p);
            case "8": return dayDetail(r, p);
            default: throw new Fail("不支持的操作类型: " + otype);
        }
    }

    static Map<String, Object> schemeItem(Med m, boolean nested) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("frequency", m.frequency);
        o.put("acute", "1".equals(m.acute) ? "1" : "0");
        o.put("period", Store.nz(m.period));
        if (nested) {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("medicine", m.medicine);
            data.put("scale", m.scale);
            data.put("times", m.times);
            o.put("data", data);
        } else {
            o.put("medicine", m.medicine);
            o.put("scale", m.scale);
            o.put("times", m.times);
        }
        return o;
    }

    static List<Map<String, Object>> scheme(Plan pl, boolean nested) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Med m : pl.scheme) out.add(schemeItem(m, nested));
        return out;
    }

    Plan currentPlan(Patient p) {
        String today = Store.today().format(Store.DAY);
        List<Plan> all = st.plansOf(p.uid);
        for (Plan pl : all) if (Store.nz(pl.end).isEmpty() || pl.end.compareTo(today) >= 0) return pl;
        return all.isEmpty() ? null : all.get(0);
    }

    Plan planParam(Req r, Patient p) {
        if (!r.has("planid")) {
            Plan c = currentPlan(p);
            if (c == null) throw new Fail("该患者暂无用药方案");
            return c;
        }
        Plan pl = st.plan(p.uid, r.p("planid"));
        if (pl == null) throw new Fail("用药方案不存在");
        return pl;
    }

    Reply plans(Req r, Patient p) {
        int pg = Math.max(1, intParam(r, "page", 1));
        List<Plan> all = st.plansOf(p.uid);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Plan pl : slice(all, (pg - 1) * PLAN_PAGE, PLAN_PAGE)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("planid", pl.planid);
            m.put("ctime", pl.start);
            m.put("datestr", pl.start);
            m.put("edate", Store.nz(pl.end));
            m.put("scheme", scheme(pl, true));
            list.add(m);
        }
        Plan cur = currentPlan(p);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("list", list);
        m.put("pageIndex", String.valueOf(pg));
        m.put("pageAll", String.valueOf(pages(all.size(), PLAN_PAGE)));
        m.put("pageSize", String.valueOf(PLAN_PAGE));
        m.put("total", all.size());
        m.put("planid", cur == null ? "" : cur.planid);
        m.put("scheme", cur == null ? new ArrayList<>() : scheme(cur, true));
        return Reply.ok("获取成功", m);
    }

    /** The plan's days clipped to [from, to]; an open plan ends at its last recorded day. */
    static LocalDate[] range(Plan pl, LocalDate from, LocalDate to) {
        LocalDate start = LocalDate.parse(pl.start, Store.DAY);
        LocalDate end = Store.planEnd(pl);
        if (end == null) {
            end = start;
            for (String k : pl.records.keySet()) {
                LocalDate k2 = LocalDate.parse(k, Store.DAY);
                if (k2.isAfter(end)) end = k2;
            }
        }
        LocalDate a = from == null || from.isBefore(start) ? start : from;
        LocalDate b = to == null || to.isAfter(end) ? end : to;
        return new LocalDate[]{a, b};
    }

    LocalDate[] requestRange(Req r, Plan pl) {
        LocalDate from = null, to = null;
        if (r.has("sdate")) {
            from = Store.parseDate(r.p("sdate"));
            if (from == null) throw new Fail("开始日期格式错误");
        }
        if (r.has("edate")) {
            to = Store.parseDate(r.p("edate"));
            if (to == null) throw new Fail("结束日期格式错误");
        }
        if (from == null && to == null && r.has("date")) {
            YearMonth ym = month(r.p("date"));
            if (ym != null) { from = ym.atDay(1); to = ym.atEndOfMonth(); }
        }
        if (from != null && to != null && from.isAfter(to)) throw new Fail("开始日期不能晚于结束日期");
        return range(pl, from, to);
    }

    static YearMonth month(String v) {
        Matcher m = Pattern.compile("(\\d{4})\\D+(\\d{1,2})").matcher(Store.nz(v));
        if (!m.find()) return null;
        try { return YearMonth.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2))); } catch (RuntimeException e) { return null; }
    }

    /** Counts over every calendar day of the range; a day without a record counts as not taken. */
    static Adherence count(Plan pl, LocalDate a, LocalDate b) {
        Adherence ad = new Adherence();
        ad.acuteUses = new int[pl.scheme.size()];
        for (LocalDate x = a; !x.isAfter(b); x = x.plusDays(1)) {
            int[] n = Store.nums(pl, x.format(Store.DAY));
            ad.total++;
            int c = Store.dayClass(pl, n);
            if (c == 0) ad.fully++; else if (c == 1) ad.partly++; else ad.none++;
            for (int i = 0; i < n.length; i++) if ("1".equals(pl.scheme.get(i).acute)) ad.acuteUses[i] += n[i];
        }
        return ad;
    }

    static void putCounts(Map<String, Object> m, Adherence ad) {
        m.put("totalday", String.valueOf(ad.total));
        m.put("totally", String.valueOf(ad.fully));
        m.put("section", String.valueOf(ad.partly));
        m.put("unused", String.valueOf(ad.none));
        m.put("totallyRate", ad.rate(ad.fully));
        m.put("sectionRate", ad.rate(ad.partly));
        m.put("unusedRate", ad.rate(ad.none));
    }

    Reply adherence(Req r, Patient p) {
        Plan pl = planParam(r, p);
        LocalDate[] rg = requestRange(r, pl);
        Adherence ad = rg[0].isAfter(rg[1]) ? empty(pl) : count(pl, rg[0], rg[1]);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("planid", pl.planid);
        m.put("sdate", rg[0].format(Store.DAY));
        m.put("edate", rg[1].format(Store.DAY));
        putCounts(m, ad);
        m.put("infoday", String.valueOf(Store.days(pl, rg[0], rg[1]).size()));
        List<Map<String, Object>> acute = new ArrayList<>();
        for (int i = 0; i < pl.scheme.size(); i++) {
            if (!"1".equals(pl.scheme.get(i).acute)) continue;
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("medicine", pl.scheme.get(i).medicine);
            a.put("nums", String.valueOf(ad.acuteUses[i]));
            acute.add(a);
        }
        m.put("acuteMedicine", acute);
        m.put("scheme", scheme(pl, true));
        return Reply.ok("获取成功", m);
    }

    static Adherence empty(Plan pl) {
        Adherence ad = new Adherence();
        ad.acuteUses = new int[pl.scheme.size()];
        return ad;
    }

    /** The periods from the month in date on: each that ends in that month or later (an open one has not ended). */
    Reply planHistory(Req r, Patient p) {
        YearMonth ym = month(r.p("date"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Plan pl : st.plansOf(p.uid)) {
            LocalDate[] rg = range(pl, null, null);
            LocalDate end = Store.planEnd(pl);
            if (ym != null && end != null && end.isBefore(ym.atDay(1))) continue;
            Adherence ad = count(pl, rg[0], rg[1]);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("planid", pl.planid);
            m.put("startTime", rg[0].format(Store.DAY));
            m.put("endTime", rg[1].format(Store.DAY));
            m.put("sdate", rg[0].format(Store.DAY));
            m.put("edate", rg[1].format(Store.DAY));
            putCounts(m, ad);
            m.put("scheme", scheme(pl, false));
            out.add(m);
        }
        return Reply.ok(out.isEmpty() ? "暂无用药方案" : "获取成功", out);
    }

    Reply dayList(Req r, Patient p) {
        Plan pl = planParam(r, p);
        LocalDate[] rg = requestRange(r, pl);
        List<Map<String, Object>> all = new ArrayList<>();
        for (LocalDate x = rg[1]; !x.isBefore(rg[0]); x = x.minusDays(1)) {
            String day = x.format(Store.DAY);
            int c = Store.dayClass(pl, Store.nums(pl, day));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("ctime", day);
            m.put("datestr", day);
            m.put("state", c == 0 ? "完全用药" : c == 1 ? "部分用药" : "未用药");
            m.put("recorded", pl.records.containsKey(day) ? "1" : "0");
            all.add(m);
        }
        // the app takes a page of 10 rows or fewer as the last, so a page holds up to 20
        int pg = r.has("page") ? Math.max(1, intParam(r, "page", 1)) : 1;
        List<Map<String, Object>> list = r.has("page") ? slice(all, (pg - 1) * DAY_PAGE, DAY_PAGE) : all;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("planid", pl.planid);
        m.put("list", list);
        m.put("pageIndex", String.valueOf(pg));
        m.put("pageAll", String.valueOf(r.has("page") ? pages(all.size(), DAY_PAGE) : 1));
        m.put("pageSize", String.valueOf(r.has("page") ? DAY_PAGE : all.size()));
        m.put("total", all.size());
        return Reply.ok("获取成功", m);
    }

    Reply dayDetail(Req r, Patient p) {
        Plan pl = planParam(r, p);
        LocalDate day = Store.parseDate(need(r, "datestr", "请选择日期"));
        if (day == null) throw new Fail("日期格式错误");
        LocalDate start = LocalDate.parse(pl.start, Store.DAY);
        LocalDate end = Store.planEnd(pl);
        if (day.isBefore(start) || (end != null && day.isAfter(end))) throw new Fail("该日期不在方案周期内");
        int[] n = Store.nums(pl, day.format(Store.DAY));
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = 0; i < pl.scheme.size(); i++) {
            Med md = pl.scheme.get(i);
            boolean acute = "1".equals(md.acute);
            Map<String, Object> m = schemeItem(md, false);
            m.put("nums", String.valueOf(n[i]));
            m.put("total", acute ? "" : String.valueOf(Store.doses(md)));
            m.put("done", acute ? (n[i] > 0 ? "1" : "0") : (n[i] >= Store.doses(md) ? "1" : "0"));
            out.add(m);
        }
        return Reply.ok("获取成功", out);
    }

    Reply night(Req r, Patient p) {
        int shift = intParam(r, "shift", 0);
        List<Night> all = st.nightsOf(p.uid);
        if (all.isEmpty()) throw new Fail("该患者暂无监测数据");
        int idx = all.size() - 1 + shift;
        if (idx < 0) throw new Fail("没有更早的监测数据了");
        if (idx >= all.size()) throw new Fail("没有更新的监测数据了");
        Night n = all.get(idx);
        long total = Store.nightMinutes(n);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("rid", n.rid);
        m.put("stime", String.valueOf(Store.epoch(n.stime)));
        m.put("etime", String.valueOf(Store.epoch(n.etime)));
        m.put("oxygen_average", fmt(n.spo[0]));
        m.put("oxygen_reduction_index", fmt(n.spo[1]));
        m.put("oxygen_lowest", fmt(n.spo[2]));
        m.put("heart_rate_average", String.valueOf(n.hr[0]));
        m.put("heart_rate_lowest", String.valueOf(n.hr[1]));
        m.put("heart_rate_highest", String.valueOf(n.hr[2]));
        m.put("monitoring_duration", Store.hm(total));
        m.put("spo_img", Store.url("gen/chart/spo_" + n.rid + ".png"));
        m.put("heart_rate_img", Store.url("gen/chart/hr_" + n.rid + ".png"));
        List<String> dur = new ArrayList<>(), rate = new ArrayList<>();
        long cum = total;
        for (int i = 0; i < 4; i++) {
            cum -= n.minutes[i]; // time below 95 / 90 / 85 / 80 % (the screen's rows); minutes[i] is the band from that level up
            dur.add(Store.hm(cum));
            rate.add(total == 0 ? "0%" : fmt(Math.round(cum * 1000.0 / total) / 10.0) + "%");
        }
        m.put("spo_duration", dur);
        m.put("spo_rate", rate);
        m.put("device", n.device);
        m.put("date", n.stime.substring(0, 10));
        m.put("shift", String.valueOf(shift));
        m.put("count", String.valueOf(all.size()));
        return Reply.ok("获取成功", m);
    }

    static String fmt(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    Reply catList(Req r, Patient p) {
        String title = r.p("title", "");
        List<Cat> all = new ArrayList<>();
        for (Cat c : st.s.cat) if (c.uid.equals(p.uid) && (title.isEmpty() || title.equalsIgnoreCase(c.title))) all.add(c);
        all.sort((a, b) -> b.ctime.compareTo(a.ctime));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Cat c : all) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", c.id);
            m.put("title", c.title);
            m.put("score", c.score);
            m.put("ctime", c.ctime);
            out.add(m);
        }
        return Reply.ok("获取成功", out);
    }

    // ---------------------------------------------------------------- messages
    List<Msg> visibleMsgs(Doctor d, String type) {
        List<Msg> out = new ArrayList<>();
        for (Msg m : st.s.messages) {
            boolean mineMsg = d.uid.equals(m.did);
            boolean sys = Store.nz(m.did).isEmpty() && "2".equals(m.type);
            if (!(mineMsg || sys)) continue;
            if (type != null && !type.equals(m.type)) continue;
            out.add(m);
        }
        out.sort((a, b) -> {
            int c = b.ctime.compareTo(a.ctime);
            return c != 0 ? c : b.msgid.compareTo(a.msgid);
        });
        return out;
    }

    Reply myMsg(Req r) {
        Doctor d = auth(r);
        String type = r.p("type", "1");
        if (!"1".equals(type) && !"2".equals(type)) throw new Fail("参数错误: type");
        int pg = Math.max(1, intParam(r, "page", 1));
        List<Msg> all = visibleMsgs(d, type);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Msg m : slice(all, (pg - 1) * MSG_PAGE, MSG_PAGE)) {
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("msgid", m.msgid);
            o.put("mtype", m.mtype);
            o.put("txt", m.txt);
            o.put("ctime", m.ctime);
            o.put("url", Store.nz(m.url));
            list.add(o);
        }
        return Reply.ok("获取成功", page(list, pg, pages(all.size(), MSG_PAGE), all.size()));
    }

    Reply msgDetails(Req r) {
        Doctor d = auth(r);
        String id = r.p("msgid");
        for (Msg m : visibleMsgs(d, null)) {
            if (!m.msgid.equals(id)) continue;
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("msgid", m.msgid);
            o.put("mtype", m.mtype);
            o.put("txt", m.txt);
            o.put("ctime", m.ctime);
            o.put("url", Store.nz(m.url));
            List<String> imgs = new ArrayList<>();
            for (int i = 0; i < m.imgs; i++) imgs.add(Store.url("gen/msg/" + m.msgid + "_" + (i + 1) + ".png"));
            o.put("imgpath", imgs);
            return Reply.ok("获取成功", o);
        }
        throw new Fail("消息不存在");
    }

    // ---------------------------------------------------------------- appointments
    Reply myAppointment(Req r) {
        Doctor d = auth(r);
        String type = r.p("type", "1");
        if (!"1".equals(type) && !"2".equals(type)) throw new Fail("参数错误: type");
        int pg = Math.max(0, intParam(r, "page", 0)); // 0-based
        List<Appt> all = new ArrayList<>();
        for (Appt a : st.s.appointments) {
            if (!a.did.equals(d.uid)) continue;
            if ("0".equals(a.status) == "2".equals(type)) all.add(a);
        }
        all.sort((a, b) -> {
            int c = a.date.compareTo(b.date);
            return c != 0 ? c : a.apm.compareTo(b.apm);
        });
        List<Map<String, Object>> list = new ArrayList<>();
        for (Appt a : slice(all, pg * APPT_PAGE, APPT_PAGE)) {
            Patient p = st.patient(a.uid);
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("id", a.id);
            o.put("uid", a.uid);
            o.put("avator", p == null ? "" : Store.url(p.avator));
            o.put("rname", p == null ? "" : p.name);
            o.put("phone", p == null ? "" : p.phone);
            o.put("date", a.date);
            o.put("apm", a.apm);
            o.put("status", a.status);
            list.add(o);
        }
        return Reply.ok("获取成功", page(list, pg + 1, pages(all.size(), APPT_PAGE), all.size()));
    }

    Reply appointmentOperation(Req r) {
        Doctor d = auth(r);
        String id = need(r, "id", "预约不存在");
        Appt a = null;
        for (Appt x : st.s.appointments) if (x.id.equals(id) && x.did.equals(d.uid)) a = x;
        if (a == null) throw new Fail("预约不存在");
        String type = r.p("type", "");
        if (!"1".equals(type) && !"2".equals(type)) throw new Fail("参数错误: type");
        if (!"0".equals(a.status)) throw new Fail("该预约已处理");
        a.status = type;
        return Reply.ok("1".equals(type) ? "已同意预约" : "已拒绝预约", null);
    }
}
