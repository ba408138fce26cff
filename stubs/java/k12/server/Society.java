// Part of the replacement for the app's backend (see K12Server): accounts (sign-up, sign-in, QQ and
// WeChat ids, passwords), persons and families, contacts and contact requests, the catalog, city and
// school data, the data and timeline endpoints.
package k12.server;

import com.sylelix.k12.protobuf.catalog.PCity;
import com.sylelix.k12.protobuf.data.PBBag;
import com.sylelix.k12.protobuf.society.PAccount;
import com.sylelix.k12.protobuf.society.PContact;
import com.sylelix.k12.protobuf.society.PContactRequest;
import com.sylelix.k12.protobuf.society.PPerson;
import com.sylelix.k12.protobuf.society.PSchool;

import java.util.Collections;

final class Society {
    private final Db db;

    Society(K12Server s) {
        db = s.db;
        s.openPost("/m/society/account/available", r -> {
            if (db.byLogin(r.s("loginId")) != null || db.byLogin(r.s("mobile")) != null) throw Req.fail(161100, "帐号已存在");
        });
        s.openGet("/m/society/sms/code/*", r -> {
            String mobile = r.args.get(0);
            if (!mobile.matches("1\\d{10}")) throw Req.fail(171110, "无效的手机号码");
            String code = String.format("%06d", db.random.nextInt(1000000));
            K12Server.log("SMS to %s: verify code %s", mobile, code);
            db.sms.put(mobile, code);
            r.msg(code);
        });
        s.post("/m/society/sms/invite/*", r -> {
            K12Server.log("SMS to %s: user %s invites you (child %s)", r.args.get(0), r.uid, r.l("childUserId"));
            db.sms.put(r.args.get(0), db.persons.get(r.uid).getName() + " 邀请您使用糖堂");
        });
        s.openGet("/m/society/account/*/demo", r -> {
            int kind = (int) r.a(0);
            if (!db.demoNames.containsKey(kind)) throw Req.fail(101100, "参数有误");
            if (!db.demoUsers.containsKey(kind)) {
                db.demoUsers.put(kind, db.newAccount("demo" + kind, K12Server.md5("demo" + db.random.nextLong()), kind, "",
                        db.demoNames.get(kind), "", 0, 0, 0, 0).getUid());
            }
            db.signIn(r, db.demoUsers.get(kind));
        });
        s.openPost("/m/society/account/signin", r -> db.signIn(r, login(r)));
        s.openPost("/m/society/account/create", r -> {
            PAccount.Builder a = db.newAccount(r.s("loginId"), r.s("passwd"), Db.kind(r.s("kind")), r.s("familyName"),
                    r.s("firstName"), r.s("mobile"), r.i("nickId"), r.i("gender"), 0, 0);
            icon(r, a.getUid());
            db.signIn(r, a.getUid());
        });
        s.openGet("/m/society/account/autologin/*", r -> {
            long uid = r.a(0);
            if (!db.accounts.containsKey(uid) || !r.device.equals(db.devices.get(uid))) throw Req.fail(60503, "已在其他设备登录");
            db.accounts.get(uid).setLoginAt(Db.now());
            r.add(db.account(uid)).msg(db.condition(uid));
        });
        s.post("/m/society/account/signout/*", r -> db.devices.remove(r.uid));
        s.post("/m/society/account/changepwd", r -> {
            if (!db.mayActFor(r.uid, r.l("userId")) || r.s("passwd") == null) throw Req.fail(161103, "修改密码失败");
            db.passwords.put(r.l("userId"), r.s("passwd"));
        });
        s.openPost("/m/society/account/forget/validate", r -> {
            PAccount.Builder a = db.byLogin(r.s("loginId"));
            if (a == null || !db.persons.get(a.getUid()).getPhoneNo().equals(r.s("mobile"))) throw Req.fail(161101, "账号不存在");
            String token = K12Server.md5(a.getUid() + ":" + db.random.nextLong());
            db.resetTokens.put(a.getLoginId(), token);
            r.msg(token);
        });
        s.openPost("/m/society/account/forget/changepwd", r -> {
            PAccount.Builder a = db.byLogin(r.s("loginId"));
            if (a == null || r.s("token") == null || !r.s("token").equals(db.resetTokens.remove(a.getLoginId()))) {
                throw Req.fail(161103, "修改密码失败");
            }
            db.passwords.put(a.getUid(), r.s("passwd"));
        });
        s.get("/m/society/account/view/*", r -> r.add(db.account(db.account(r.a(0), true).getUid())));
        s.get("/m/society/account/lbmark", r -> {
            PCity city = db.cities.containsKey(r.i("cityId")) ? db.cities.get(r.i("cityId")).build() : null;
            if (city != null) db.persons.get(r.uid).setCityId(city.getId()).setProvinceId(city.getProvinceId());
        });
        s.get("/m/society/account/find/*", r -> {
            PAccount.Builder a = db.byLogin(r.s("login"));
            if (a != null) r.add(db.account(a.getUid()));
        });
        s.get("/m/society/account/condition/*", r -> r.msg(db.condition(r.a(0))));

        s.openGet("/m/society/qq/check/*", r -> {
            Long uid = db.socials.get("qq:" + r.args.get(0));
            if (uid != null) db.signIn(r, uid);
        });
        s.openPost("/m/society/qq/create", r -> {
            if (db.socials.containsKey("qq:" + r.s("openid"))) throw Req.fail(161100, "帐号已存在");
            PAccount.Builder a = db.newAccount(null, "", Db.kind(r.s("kind")), "", r.s("nickname"), "", 0, r.i("gender"), 0, 0);
            bind(a.getUid(), "qq:", r.s("openid"));
            db.signIn(r, a.getUid());
        });
        s.openPost("/m/society/qq/bind", r -> {
            long uid = login(r);
            bind(uid, "qq:", r.s("openid"));
            db.signIn(r, uid);
        });
        s.post("/m/society/qq/unbind/*", r -> bind(r.uid, "qq:", null));
        s.openPost("/m/society/wx/create", r -> {
            if (db.socials.containsKey("wx:" + r.s("wxid"))) throw Req.fail(161100, "帐号已存在");
            PAccount.Builder a = db.newAccount(null, "", Db.kind(r.s("kind")), "", "微信用户", "", 0, 0, 0, 0);
            bind(a.getUid(), "wx:", r.s("wxid"));
            db.signIn(r, a.getUid());
        });
        s.openPost("/m/society/wx/bind", r -> {
            long uid = login(r);
            bind(uid, "wx:", r.s("wxid"));
            db.signIn(r, uid);
        });
        s.post("/m/society/wx/unbind/*", r -> bind(r.uid, "wx:", null));
        s.openPost("/m/society/wx/userinfo", r -> {
            Long uid = db.socials.get("wx:" + r.s("openid"));
            if (uid != null) {
                db.signIn(r, uid);
                r.msg("account");
            } else {
                r.add(PPerson.newBuilder().setName("微信用户").setFirstName("微信用户").setWxid(r.s("openid")).build()).msg("person");
            }
        });

        s.post("/m/society/person/save/*", r -> {
            long userId = r.a(0);
            if (!db.mayActFor(r.uid, userId)) throw Req.fail(161200, "修改失败");
            PPerson.Builder p = db.persons.get(userId);
            if (r.s("familyName") != null) p.setFamilyName(r.s("familyName"));
            if (r.s("firstName") != null) p.setFirstName(r.s("firstName"));
            if (r.s("familyName") != null || r.s("firstName") != null) p.setName(p.getFamilyName() + p.getFirstName());
            if (r.s("mobile") != null) p.setPhoneNo(r.s("mobile")).setMobile(Db.encrypt(r.s("mobile")));
            if (r.s("nickId") != null) p.setNickId(r.i("nickId"));
            icon(r, userId);
            p.setUpdateAt(Db.now());
            db.accounts.get(userId).setUpdateAt(Db.now());
            tellFamily(r, p.getFamilyId(), "personSync", "objectId", userId);
            Db.where(db.contacts, c -> c.getFriendId() == userId).forEach(c -> db.server.push.push(c.getUserId(), "personSync", null, "objectId", userId));
            r.add(db.person(userId));
        });
        s.post("/m/society/family/child/create", r -> {
            PAccount.Builder child = db.newAccount(r.s("loginId"), r.s("passwd"), Db.STUDENT, r.s("familyName"), r.s("firstName"),
                    "", r.i("nickId"), r.i("nickId") % 2 == 0 ? 2 : 1, db.accounts.get(r.uid).getFamilyId(), r.uid);
            icon(r, child.getUid());
            tellFamily(r, child.getFamilyId(), "AddFamilyChatMember", "familyId", child.getFamilyId());
            r.add(db.account(child.getUid()));
        });
        s.post("/m/society/family/bind/*", r -> {
            PAccount.Builder child = db.account(r.a(0), true);
            if (child.getKindId() != Db.STUDENT) throw Req.fail(101100, "参数有误");
            long familyId = db.accounts.get(r.uid).getFamilyId();
            child.setFamilyId(familyId).setUpdateAt(Db.now());
            db.persons.get(child.getUid()).setFamilyId(familyId);
            db.students.get(child.getUid()).setFamilyId(familyId);
            tellFamily(r, familyId, "AddFamilyChatMember", "familyId", familyId);
            r.add(db.account(child.getUid()));
        });
        s.get("/m/society/family/list/*", r -> {
            for (PAccount.Builder a : Db.where(db.accounts, a -> a.getFamilyId() == r.a(0) && a.getUpdateAt() >= r.l("ts"))) {
                r.add(db.account(a.getUid()));
            }
        });
        s.get("/m/society/person/view/*", r -> r.add(Db.need(db.person(r.a(0)))));

        s.get("/m/society/contact/list/*/*", r -> {
            for (PContact.Builder c : Db.page(Db.where(db.contacts, c -> c.getUserId() == r.uid), PContact.Builder::getId, r.a(0), r.a(1), 20)) {
                r.add(db.contact(c.getId()));
            }
        });
        s.get("/m/society/contact/request/list/*/*", r -> {
            for (PContactRequest.Builder q : Db.page(Db.where(db.requests, q -> q.getFriendId() == r.uid),
                    PContactRequest.Builder::getId, r.a(0), r.a(1), 20)) {
                r.add(db.request(q.getId()));
            }
        });
        s.post("/m/society/contact/request/create", r -> {
            long friendId = db.account(r.l("friendId"), true).getUid();
            if (friendId == r.uid) throw Req.fail(101100, "参数有误");
            PContactRequest.Builder q = Db.where(db.requests, x -> x.getUserId() == r.uid && x.getFriendId() == friendId && x.getConfirmed() == 0)
                    .stream().findFirst().orElse(null);
            if (q == null) {
                q = PContactRequest.newBuilder().setId(db.id()).setUserId(r.uid).setFriendId(friendId).setAddDate(Db.now())
                        .setKindId("scan".equals(r.s("from")) ? 1 : 0);
                db.requests.put(q.getId(), q);
            }
            q.setRemark(r.str("remark")).setUpdateDate(Db.now());
            db.server.push.push(friendId, "AddContactRequest", db.persons.get(r.uid).getName() + " 请求加您为好友", "id", q.getId());
        });
        s.post("/m/society/contact/request/accept/*", r -> {
            PContactRequest.Builder q = request(r);
            q.setConfirmed(1).setUpdateDate(Db.now());
            PContact.Builder mine = link(r.uid, q.getUserId(), ""), theirs = link(q.getUserId(), r.uid, q.getRemark());
            db.server.push.push(q.getUserId(), "NewContact", db.persons.get(r.uid).getName() + " 已同意您的好友请求", "id", theirs.getId());
            r.add(db.contact(mine.getId()));
        });
        s.post("/m/society/contact/request/reject/*", r -> request(r).setConfirmed(2).setUpdateDate(Db.now()));

        s.openGet("/m/catalog/all", r -> db.catalogs.values().stream().filter(c -> c.getUpdateTime() > r.l("ts")).forEach(c -> r.add(c.build())));
        s.openGet("/m/catalog/city/all", r -> db.cities.values().stream().filter(c -> c.getUpdateTime() > r.l("ts")).forEach(c -> r.add(c.build())));
        s.openGet("/m/society/school/list/*", r -> {
            for (PSchool.Builder x : Db.where(db.schools, x -> (x.getCityId() == r.a(0) || x.getDistrictId() == r.a(0)) && x.getUpdateAt() > r.l("ts"))) {
                r.add(db.school(x.getId()));
            }
        });
        s.openGet("/m/society/school/view/*", r -> r.add(Db.need(db.school(r.a(0)))));
        s.openGet("/m/society/school/year", r -> r.msg(Db.schoolYear()));
        s.openGet("/m/society/school/sync", r -> Db.where(db.schools, x -> x.getUpdateAt() > r.l("ts")).forEach(x -> r.add(db.school(x.getId()))));
        s.post("/m/society/school/create", r -> {
            int id = db.schools.isEmpty() ? 1 : Collections.max(db.schools.keySet()) + 1;
            PCity.Builder city = Db.need(db.cities.get(r.i("cityId")));
            db.schools.put(id, PSchool.newBuilder().setId(id).setName(r.str("name")).setTypeId(r.i("typeId")).setCityId(r.i("cityId"))
                    .setDistrictId(r.i("districtId")).setProvinceId(city.getProvinceId()).setContactName(r.str("contactName"))
                    .setContactPhone(r.str("contactPhone")).setCreateAt(Db.now()).setUpdateAt(Db.now()));
            db.server.push.pushAll("schoolSync");
            r.add(db.school(id));
        });
        s.openGet("/m/data/ping", r -> r.msg("pong"));
        s.openGet("/m/data/upgrade/*", r -> r.msg(db.release));
        s.openGet("/m/data/cache/all", r -> {
            PBBag.Builder bag = PBBag.newBuilder();
            db.cities.values().stream().filter(c -> c.getUpdateTime() > r.l("ts")).forEach(bag::addCity);
            db.catalogs.values().stream().filter(c -> c.getUpdateTime() > r.l("ts")).forEach(bag::addCatalog);
            db.schools.values().stream().filter(x -> x.getUpdateAt() > r.l("ts")).forEach(x -> bag.addSchool(db.school(x.getId())));
            r.add(bag.build());
        });
        s.get("/m/community/timeline/list/*", r -> db.timeline.stream().filter(t -> t.getUserId() == r.uid && t.getId() > r.a(0))
                .limit(20).forEach(t -> r.add(db.listed(t))));
    }

    /** The user of loginId and passwd, or the business error. */
    private long login(Req r) {
        PAccount.Builder a = db.byLogin(r.s("loginId"));
        if (a == null || !db.passwords.get(a.getUid()).equalsIgnoreCase(r.s("passwd"))) throw Req.fail(60404, "用户名或密码错误");
        return a.getUid();
    }

    /** Binds the QQ or WeChat id to the user, or (id null) unbinds the user's. */
    private void bind(long uid, String prefix, String id) {
        db.socials.entrySet().removeIf(e -> e.getKey().startsWith(prefix) && e.getValue() == uid);
        if (id != null) db.socials.put(prefix + id, uid);
        PPerson.Builder p = db.persons.get(uid);
        if (prefix.equals("qq:")) p.setQqid(id == null ? "" : id);
        else p.setWxid(id == null ? "" : id);
    }

    /** Rings the other members of the family. */
    private void tellFamily(Req r, long familyId, String kindId, Object... keyValues) {
        for (PAccount.Builder a : Db.where(db.accounts, a -> a.getFamilyId() == familyId && a.getUid() != r.uid)) {
            db.server.push.push(a.getUid(), kindId, null, keyValues);
        }
    }

    private void icon(Req r, long uid) {
        String ids = db.upload(r, "iconImage");
        if (!ids.isEmpty()) db.persons.get(uid).setIconId(Long.parseLong(ids.split(",")[0]));
    }

    private PContactRequest.Builder request(Req r) {
        PContactRequest.Builder q = Db.need(db.requests.get(r.a(0)));
        if (q.getFriendId() != r.uid) throw Req.fail(600404, "记录不存在");
        return q;
    }

    private PContact.Builder link(long userId, long friendId, String remark) {
        for (PContact.Builder c : db.contacts.values()) {
            if (c.getUserId() == userId && c.getFriendId() == friendId) return c;
        }
        PContact.Builder c = PContact.newBuilder().setId(db.id()).setUserId(userId).setFriendId(friendId).setAddDate(Db.now()).setRemark(remark);
        db.contacts.put(c.getId(), c);
        return c;
    }
}
