// Stand-in for the app's backend server, which can't be had: the HTML pages, images, APK and PDF
// the app opens by URL (guide, agreement, FAQ, message pages, lung-function page and export, CAT page).
package yrtstub;

import javax.imageio.ImageIO;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import yrtstub.BackendServer.Fail;
import yrtstub.BackendServer.Reply;
import yrtstub.BackendServer.Req;
import yrtstub.Store.Cat;
import yrtstub.Store.Doctor;
import yrtstub.Store.Msg;
import yrtstub.Store.Night;
import yrtstub.Store.Patient;
import yrtstub.Store.Pft;
import yrtstub.Store.Plan;

final class Pages {
    private static final Pattern PFT = Pattern.compile("(?i)^api/page/pft/token/([^/]+)/uid/([^/]+?)\\.html$");
    private static final Pattern QUEST = Pattern.compile("(?i)^api/page/questionnaires/token/([^/]+)/uid/([^/]+?)\\.html$");
    private static final Pattern FAQ = Pattern.compile("(?i)^api/page/faq/([^/]+)\\.html$");
    private static final Pattern MSG = Pattern.compile("(?i)^api/page/msg/([^/]+)\\.html$");
    private static final Pattern GEN = Pattern.compile("(?i)^files/gen/([a-z0-9_/.-]+)\\.png$");

    private final Store st;
    private final Map<String, byte[]> pngCache = new HashMap<>();

    Pages(Store st) { this.st = st; }

    Reply serve(Req r) {
        String p = r.path, l = r.lower;
        if (l.equals("api/page/appuseexplains.html")) return page("使用指南", GUIDE);
        if (l.equals("api/page/dgvrp.html")) return page("用户注册协议", AGREEMENT);
        if (l.equals("api/pdf/exportpdf")) return exportPdf(r);
        Matcher m;
        if ((m = PFT.matcher(p)).matches()) return pftPage(m.group(1), m.group(2));
        if ((m = QUEST.matcher(p)).matches()) return questPage(m.group(1), m.group(2));
        if ((m = FAQ.matcher(p)).matches()) {
            for (Store.Faq f : st.s.faq) if (f.aid.equals(m.group(1))) return page(f.title, faqBody(f));
            return notFound(p);
        }
        if ((m = MSG.matcher(p)).matches()) return msgPage(m.group(1));
        if ((m = GEN.matcher(p)).matches()) return Reply.bytes(200, "image/png", png(m.group(1)));
        if (l.startsWith("files/upload/")) {
            String key = p.substring("files/".length());
            byte[] b = st.uploads.get(key);
            return b == null ? notFound(p) : Reply.bytes(200, st.uploadTypes.get(key), b);
        }
        if (l.startsWith("files/app/") && l.endsWith(".apk")) {
            if (!l.equals("files/app/" + st.s.version.apk.toLowerCase(Locale.ROOT))) return notFound(p);
            Reply rep = Reply.bytes(200, "application/vnd.android.package-archive", apk());
            rep.headers.put("Content-Disposition", "attachment; filename=\"" + st.s.version.apk + "\"");
            return rep;
        }
        return null;
    }

    /** An entry without a body of its own is its category's page: every other question there with its answer. */
    private String faqBody(Store.Faq f) {
        if (!Store.nz(f.body).isEmpty()) return "<p>" + h(f.body) + "</p>";
        StringBuilder b = new StringBuilder();
        for (Store.Faq q : st.s.faq)
            if (q != f && q.category.equals(f.category)) b.append("<h3>").append(h(q.title)).append("</h3><p>").append(h(q.body)).append("</p>");
        return b.toString();
    }

    private static Reply notFound(String p) {
        return Reply.bytes(404, "text/plain; charset=utf-8", ("not found: " + p).getBytes(StandardCharsets.UTF_8));
    }

    static Reply page(String title, String body) {
        return Reply.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>" + h(title) + "</title>"
                + "<style>body{font-family:sans-serif;margin:16px;color:#333}table{border-collapse:collapse;width:100%}"
                + "td,th{border:1px solid #ccc;padding:4px;text-align:center;font-size:13px}h1{font-size:18px}</style>"
                + "</head><body><h1>" + h(title) + "</h1>" + body + "</body></html>");
    }

    static String h(String s) {
        return Store.nz(s).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** The doctor of that token and a patient linked to them, or an error text. */
    private Object[] access(String token, String uid) {
        Doctor d = st.doctorByToken(token);
        if (d == null) return new Object[]{null, BackendServer.EXPIRED};
        Patient pt = st.patient(uid);
        if (pt == null || !pt.doctors.contains(d.uid)) return new Object[]{null, "该患者不是您的患者"};
        return new Object[]{d, pt};
    }

    // ---------------------------------------------------------------- lung function
    static final class PftRow {
        final Pft t;
        PftRow(Pft t) { this.t = t; }
        double ratio() { return t.fev1 / t.fvc * 100; }
        double fev1Pct() { return t.fev1 / t.fev1_pred * 100; }
        double fvcPct() { return t.fvc / t.fvc_pred * 100; }
        int gold() {
            if (ratio() >= 70) return 0;
            double p = fev1Pct();
            return p >= 80 ? 1 : p >= 50 ? 2 : p >= 30 ? 3 : 4;
        }
    }

    static String f1(double v) { return String.format(Locale.ROOT, "%.1f", v); }
    static String f2(double v) { return String.format(Locale.ROOT, "%.2f", v); }

    private Reply pftPage(String token, String uid) {
        Object[] a = access(token, uid);
        if (a[0] == null) return page("肺功能数据", "<p>" + h((String) a[1]) + "</p>");
        Patient pt = (Patient) a[1];
        List<Pft> tests = st.pftOf(pt.uid);
        StringBuilder b = new StringBuilder();
        b.append("<p>患者：").append(h(pt.name)).append("　ID：").append(h(Store.nz(pt.patients_id)))
                .append("　").append("1".equals(pt.sex) ? "男" : "女").append("　").append(h(pt.age)).append("岁</p>");
        if (tests.isEmpty()) {
            b.append("<input type=\"hidden\" id=\"device\" value=\"\"><input type=\"hidden\" id=\"datestr\" value=\"\">");
            b.append("<p>暂无肺功能数据</p>");
            return page("肺功能数据", b.toString());
        }
        Pft last = tests.get(tests.size() - 1);
        b.append("<p>设备：<input id=\"device\" value=\"").append(h(last.device)).append("\" readonly></p>");
        b.append("<p>检查日期：<select id=\"datestr\">");
        for (int i = tests.size() - 1; i >= 0; i--) {
            Pft t = tests.get(i);
            b.append("<option value=\"").append(h(t.date)).append("\"").append(t == last ? " selected" : "").append(">")
                    .append(h(t.date)).append(" (").append(h(t.device)).append(")</option>");
        }
        b.append("</select></p><table><tr><th>日期</th><th>FVC(L)</th><th>FEV1(L)</th><th>FEV1/FVC</th><th>FEV1%预计</th><th>PEF(L/s)</th><th>GOLD</th></tr>");
        for (int i = tests.size() - 1; i >= 0; i--) {
            PftRow row = new PftRow(tests.get(i));
            b.append("<tr><td>").append(row.t.date).append("</td><td>").append(f2(row.t.fvc)).append("</td><td>")
                    .append(f2(row.t.fev1)).append("</td><td>").append(f1(row.ratio())).append("%</td><td>")
                    .append(f1(row.fev1Pct())).append("%</td><td>").append(f1(row.t.pef)).append("</td><td>")
                    .append(row.gold() == 0 ? "-" : String.valueOf(row.gold())).append("</td></tr>");
        }
        b.append("</table>");
        return page("肺功能数据", b.toString());
    }

    private Reply exportPdf(Req r) {
        Doctor d = st.doctorByToken(r.p("token"));
        if (d == null) throw new Fail(BackendServer.EXPIRED);
        Patient pt = st.patient(r.p("uid"));
        if (pt == null || !pt.doctors.contains(d.uid)) throw new Fail("该患者不是您的患者");
        List<Pft> tests = st.pftOf(pt.uid);
        if (tests.isEmpty()) throw new Fail("该患者暂无肺功能数据");
        String device = r.p("device", "");
        List<Pft> sel = new ArrayList<>();
        for (Pft t : tests) if (t.device.equalsIgnoreCase(device)) sel.add(t);
        if (sel.isEmpty()) sel = tests; // device not read ("0") or unknown: all devices
        LocalDate want = Store.parseDate(r.p("datestr"));
        Pft chosen = sel.get(sel.size() - 1);
        for (Pft t : sel) if (want != null && t.date.equals(want.format(Store.DAY))) chosen = t;
        PftRow c = new PftRow(chosen);
        List<String> L = new ArrayList<>();
        L.add("# Pulmonary Function Report");
        L.add("Patient uid " + pt.uid + "   Patient ID " + (Store.nz(pt.patients_id).isEmpty() ? "-" : pt.patients_id)
                + "   Sex " + ("1".equals(pt.sex) ? "M" : "F") + "   Age " + pt.age);
        L.add("Height " + pt.height + " cm   Weight " + pt.weight + " kg   Doctor uid " + d.uid);
        L.add("Device " + chosen.device + "   Test date " + chosen.date);
        L.add("");
        L.add("# Selected test");
        L.add(String.format(Locale.ROOT, "FVC       %5s L    %5s %% of predicted (%s L)", f2(chosen.fvc), f1(c.fvcPct()), f2(chosen.fvc_pred)));
        L.add(String.format(Locale.ROOT, "FEV1      %5s L    %5s %% of predicted (%s L)", f2(chosen.fev1), f1(c.fev1Pct()), f2(chosen.fev1_pred)));
        L.add("FEV1/FVC  " + f1(c.ratio()) + " %");
        L.add("PEF       " + f1(chosen.pef) + " L/s");
        L.add("GOLD      " + (c.gold() == 0 ? "FEV1/FVC >= 70 %, no airflow limitation grade"
                : c.gold() + " (" + new String[]{"", "mild", "moderate", "severe", "very severe"}[c.gold()] + ")"));
        L.add("");
        L.add("# History (" + sel.size() + " tests)");
        L.add("Date        Device     FVC(L)  FEV1(L)  FEV1/FVC  FEV1%pred  PEF(L/s)");
        for (Pft t : sel) {
            PftRow row = new PftRow(t);
            L.add(String.format(Locale.ROOT, "%-10s  %-9s  %6s  %7s  %7s%%  %8s%%  %8s", t.date, t.device, f2(t.fvc), f2(t.fev1),
                    f1(row.ratio()), f1(row.fev1Pct()), f1(t.pef)));
        }
        if (sel.size() > 1) {
            double delta = sel.get(sel.size() - 1).fev1 - sel.get(0).fev1;
            L.add("");
            L.add("FEV1 change from " + sel.get(0).date + " to " + sel.get(sel.size() - 1).date + ": "
                    + (delta >= 0 ? "+" : "") + f2(delta) + " L");
        }
        L.add("");
        L.add("Generated " + Store.nowMinute() + " by the backend stand-in.");
        Reply rep = Reply.bytes(200, "application/pdf", Pdf.build("PFT " + pt.uid + " " + chosen.date, L));
        rep.headers.put("Content-Disposition", "attachment; filename=\"pft_" + pt.uid + "_" + chosen.date.replace("-", "") + ".pdf\"");
        return rep;
    }

    // ---------------------------------------------------------------- CAT questionnaires
    private static final String[] CAT_Q = {"咳嗽", "咳痰", "胸闷", "爬坡或上一层楼梯时气喘", "家务活动受限", "离家外出的信心", "睡眠", "精力"};

    private Reply questPage(String token, String uid) {
        Object[] a = access(token, uid);
        if (a[0] == null) return page("问卷评估", "<p>" + h((String) a[1]) + "</p>");
        Patient pt = (Patient) a[1];
        List<Cat> list = new ArrayList<>();
        for (Cat c : st.s.cat) if (c.uid.equals(pt.uid)) list.add(c);
        list.sort((x, y) -> y.ctime.compareTo(x.ctime));
        StringBuilder b = new StringBuilder("<p>患者：" + h(pt.name) + "</p>");
        if (list.isEmpty()) b.append("<p>暂无问卷记录</p>");
        for (Cat c : list) {
            int s = c.score;
            String level = s <= 10 ? "轻微影响" : s <= 20 ? "中等影响" : s <= 30 ? "严重影响" : "非常严重影响";
            b.append("<h2 style=\"font-size:15px\">").append(h(c.title)).append("　").append(h(c.ctime)).append("　")
                    .append(s).append("分（").append(level).append("）</h2>");
            String[] ans = Store.nz(c.answers).isEmpty() ? new String[0] : c.answers.split(",");
            if (ans.length > 0) {
                b.append("<table><tr><th>题目</th><th>得分</th></tr>");
                for (int i = 0; i < ans.length; i++) {
                    b.append("<tr><td>").append(i < CAT_Q.length ? CAT_Q[i] : "Q" + (i + 1)).append("</td><td>")
                            .append(h(ans[i].trim())).append("</td></tr>");
                }
                b.append("</table>");
            }
        }
        return page("问卷评估", b.toString());
    }

    // ---------------------------------------------------------------- message pages
    private Reply msgPage(String id) {
        Msg msg = null;
        for (Msg m : st.s.messages) if (m.msgid.equals(id)) msg = m;
        if (msg == null) return notFound("msg " + id);
        StringBuilder b = new StringBuilder("<p>" + h(msg.ctime) + "</p><p>" + h(msg.txt) + "</p>");
        Patient pt = msg.uid == null ? null : st.patient(msg.uid);
        if (pt != null) {
            List<Plan> plans = st.plansOf(pt.uid);
            if (plans.isEmpty()) b.append("<p>该患者暂无用药方案</p>");
            for (Plan pl : plans) {
                LocalDate[] rg = Api.range(pl, null, null);
                Store.Adherence ad = Api.count(pl, rg[0], rg[1]);
                b.append("<h2 style=\"font-size:15px\">方案 ").append(h(pl.planid)).append("：").append(rg[0]).append(" 至 ")
                        .append(rg[1]).append("</h2><table><tr><th>共计</th><th>完全用药</th><th>部分用药</th><th>未用药</th></tr><tr><td>")
                        .append(ad.total).append("天</td><td>").append(ad.fully).append("天 (").append(ad.rate(ad.fully))
                        .append("%)</td><td>").append(ad.partly).append("天 (").append(ad.rate(ad.partly)).append("%)</td><td>")
                        .append(ad.none).append("天 (").append(ad.rate(ad.none)).append("%)</td></tr></table>");
            }
        }
        return page("1".equals(msg.type) && pt != null ? "患者依从性：" + pt.name : "消息", b.toString());
    }

    // ---------------------------------------------------------------- images, apk
    private byte[] png(String name) {
        String key = name.toLowerCase(Locale.ROOT);
        byte[] cached = pngCache.get(key);
        if (cached != null) return cached;
        BufferedImage img;
        Random rnd = new Random(key.hashCode());
        if (key.startsWith("chart/")) {
            img = chart(key, rnd);
        } else {
            int size = 96;
            img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(Color.getHSBColor(rnd.nextFloat(), 0.45f, 0.85f));
            g.fillRect(0, 0, size, size);
            g.setColor(new Color(255, 255, 255, 160));
            g.fillOval(size / 4, size / 4, size / 2, size / 2);
            g.dispose();
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        pngCache.put(key, out.toByteArray());
        return out.toByteArray();
    }

    private BufferedImage chart(String key, Random rnd) {
        int w = 320, hgt = 160;
        BufferedImage img = new BufferedImage(w, hgt, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, w, hgt);
        g.setColor(new Color(230, 230, 230));
        for (int y = 20; y < hgt; y += 30) g.drawLine(0, y, w, y);
        boolean spo = key.startsWith("chart/spo_");
        String rid = key.replaceAll("^chart/(spo|hr)_", "");
        double avg = spo ? 95 : 70, lo = spo ? 88 : 55, hi = spo ? 99 : 95;
        for (Night n : st.s.nights) {
            if (n.rid.equals(rid)) {
                avg = spo ? n.spo[0] : n.hr[0];
                lo = spo ? n.spo[2] : n.hr[1];
                hi = spo ? 100 : n.hr[2];
            }
        }
        double vmin = lo - 2, vmax = hi + 2, v = avg;
        g.setColor(spo ? new Color(30, 120, 220) : new Color(220, 60, 60));
        g.setStroke(new BasicStroke(1.5f));
        int px = 0, py = 0, dip = rnd.nextInt(w - 40) + 20;
        for (int x = 0; x < w; x += 4) {
            v += (avg - v) * 0.2 + rnd.nextGaussian() * (spo ? 0.8 : 3);
            double val = Math.abs(x - dip) < 4 ? lo : Math.max(lo, Math.min(hi, v));
            int y = (int) (hgt - (val - vmin) / (vmax - vmin) * hgt);
            if (x > 0) g.drawLine(px, py, x, y);
            px = x; py = y;
        }
        g.dispose();
        return img;
    }

    /**
     * The file built here is a ZIP archive whose only entry is a text file. It has no
     * AndroidManifest.xml, so Android's package installer cannot install it, and an app update
     * that downloads this file from the files/app/ path cannot complete its install.
     */
    private byte[] apk() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(out)) {
            z.putNextEntry(new ZipEntry("README.txt"));
            z.write(("Placeholder update package " + st.s.version.apk + " (version " + st.s.version.android
                    + ") served by the backend stand-in.\n").getBytes(StandardCharsets.UTF_8));
            z.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- static texts
    private static final String GUIDE = "<h2 style=\"font-size:15px\">患者</h2><p>首页按姓名首字母列出您的患者；点击“添加患者”输入患者手机号查询并绑定。"
            + "患者详情中可查看用药方案、用药记录、夜间血氧监测、肺功能数据与问卷评估，并可设置提醒。</p>"
            + "<h2 style=\"font-size:15px\">我的</h2><p>可修改个人资料、头像、出诊时间、登录密码和绑定手机号，查看消息、约诊与同事医生。</p>";
    private static final String AGREEMENT = "<p>欢迎注册医生端随访服务。注册即表示您同意：如实填写执业信息；妥善保管账号与密码；"
            + "仅为诊疗与随访目的查看和使用患者数据，并对患者隐私负有保密义务。</p><p>本服务提供的数据仅供临床参考，不能替代面诊。</p>";
}
