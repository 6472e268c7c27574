/*
 * The endpoints of the backend stand-in (see BackendServer) and the state they work on: users
 * signed up by phone, e-mail or Google with one-time codes, sessions behind the JWTs, profiles and
 * photos, cards stored by token, memberships, referral codes, reservations and bookings priced from
 * the asset's rates, penalties outside every dropzone, tracked positions, lock requests and e-keys,
 * orders, ratings, reported issues and receipt PDFs. Stands in for the app's own server; paths are
 * those of app.network.Endpoints and each answer has the fields the app's model classes read.
 */
package backend;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.HashSet;

final class BackendApi {

    /** A non-JSON answer (uploaded photos, receipt PDFs). */
    record Raw(int status, String type, byte[] bytes) {}

    private interface Handler {
        Object on(BackendServer.Req r, Session s);
    }

    private record Route(String method, boolean auth, Handler handler) {}

    static final class User {
        String id, email = "", mobile = "", primary = "", first = "", last = "", gender = "", dob = "", photo = "";
        String googleId = "", social = "0", status = "1", notify = "1", referral = "", referredBy = "", customer = "";
        String deviceToken = "", deviceType = "", lat = "", lng = "", lastSid = "";
        boolean emailVerified, mobileVerified, primaryChosen;
        int freeRides;
    }

    static final class Session {
        String id, device = "";
        User user;
        boolean active;
    }

    /** A code sent to a contact: to sign in ("login", with the session it activates) or to add it to a user ("add"). */
    static final class Pending {
        String channel, contact, shown, code, purpose;
        long expires;
        Session session;
        User user;
        Map<String, String> device;
    }

    static final class Card {
        String token, userId, type, last4, month, year;
    }

    static final class Membership {
        String id, userId, planId, card, transaction;
        long bought, expires;
        double amount;
        int minutesLeft;
    }

    record Price(int minutes, int memberMinutes, double ride, double discount, double penalty, double total) {}

    static final class Booking {
        String id, userId, assetId, card = "", promoId = "", orderId = "", lockStatus = "0", ocsCode = "", status;
        String transaction = "", dropzoneId = "", membershipId = "", ratingComment = "", ekey = "";
        long created, reserveUntil, start, end;
        boolean freeRide, affiliate;
        int rating, ekeys;
        double miles, lastLat, lastLng;
        Price price;
        final List<Map<String, Object>> lockLog = new ArrayList<>();
    }

    final List<BackendServer.Message> outbox = new ArrayList<>();
    String currentVersion, minVersion;

    private final BackendServer server;
    private final Map<String, Object> settings, appSetting;
    private final List<Map<String, Object>> partners, hubs, dropzones, assets, plans, promos, faqs, ads;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, Pending> pending = new HashMap<>();
    private final Map<String, Card> cards = new LinkedHashMap<>();
    private final Set<String> usedNonces = new HashSet<>();
    private final Map<String, Membership> memberships = new LinkedHashMap<>();
    private final Map<String, Booking> bookings = new LinkedHashMap<>();
    final List<Map<String, Object>> issues = new ArrayList<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private int seq;

    BackendApi(BackendServer server, Map<String, Object> data) {
        this.server = server;
        settings = map(data.get("settings"));
        appSetting = map(data.get("application_setting"));
        partners = list(data.get("partners"));
        hubs = list(data.get("hubs"));
        dropzones = list(data.get("dropzones"));
        assets = list(data.get("assets"));
        plans = list(data.get("plans"));
        promos = list(data.get("promo_codes"));
        faqs = list(data.get("faq"));
        ads = list(data.get("advertising"));
        currentVersion = s(settings, "current_android_version");
        minVersion = s(settings, "min_android_version");

        // sign-in and sign-up
        on("POST", "secure_mobile_singup", false, this::mobileSignup);
        on("POST", "mobile_verify_otp", false, this::verifyOtp);
        on("POST", "email_signup", false, this::emailSignup);
        on("POST", "check_token", false, this::checkToken);
        on("POST", "social_login", false, this::socialLogin);
        on("GET", "apiVersion", false, (r, s) -> ok("", "current_android_version", currentVersion, "application_setting", appSetting));
        on("POST", "is_force_logout", true, this::forceLogout);
        on("POST", "is_force_logout_check", true, this::forceLogout);
        on("GET", "logout", true, (r, s) -> {
            sessions.remove(s.id);
            return ok("You have been logged out.");
        });
        // profile and settings
        on("GET", "profile_details", true, this::profile);
        on("POST", "edit_profile", true, this::editProfile);
        on("POST", "update_primary_login", true, this::primaryLogin);
        on("POST", "user_deactivate", true, (r, s) -> closeAccount(s.user, false));
        on("POST", "user_delete_own_account", true, (r, s) -> closeAccount(s.user, true));
        on("POST", "check_notification", true, (r, s) -> ok("", "RESULT", List.of(obj("id", s.user.id,
                "is_notification", s.user.notify, "is_verify", yes(s.user.emailVerified || s.user.mobileVerified), "status", s.user.notify))));
        on("POST", "settings", true, this::notificationSetting);
        on("POST", "user_affiliate_detail", true, this::affiliateDetail);
        on("POST", "faq_question_answer", false, this::faq);
        // referral and invite codes
        on("POST", "user_referral_code", true, (r, s) -> ok("", "referral_code", s.user.referral,
                "show_referral_popup", s.user.referredBy.isEmpty() ? "1" : "0", "referral_details", obj(
                        "text_you_get", s(settings, "referral_text_you_get"), "text_get_them", s(settings, "referral_text_get_them"))));
        on("POST", "add_referral_code", true, this::addReferral);
        // cards (a nonce comes from the payment stand-in) and memberships
        on("GET", "createClientToken", true, (r, s) -> ok("", "clientToken", "client_token_" + hex(16)));
        on("POST", "createCustomer", true, (r, s) -> ok("Customer created.", "bt_customer_id", customer(s.user)));
        on("POST", "createCard", true, this::createCard);
        on("POST", "creditCardList", true, (r, s) -> ok(userCards(s.user).isEmpty() ? "No saved cards yet." : "",
                "bt_card_details", userCards(s.user).stream().map(this::cardJson).toList(),
                "booking_user_type", "0", "referral_count", String.valueOf(s.user.freeRides)));
        on("POST", "creditCardDelete", true, this::deleteCard);
        on("POST", "partner_plan_list", true, this::planList);
        on("POST", "perchase_plan", true, this::purchasePlan);
        on("GET", "my_membership_list", true, (r, s) -> ok("", "MEMBERSHIP_LIST", memberships.values().stream()
                .filter(m -> m.userId.equals(s.user.id)).sorted(Comparator.comparingLong((Membership m) -> m.bought).reversed())
                .map(m -> membershipJson(m, s.user)).toList()));
        // map, hubs, assets, dropzones
        on("POST", "search_home", true, this::searchHome);
        on("POST", "hub_search", true, this::hubSearch);
        on("POST", "bike_qr_detail", true, this::assetDetail);
        on("POST", "promo_code_check", true, this::promoCheck);
        on("POST", "available_dropzones", true, this::availableDropzones);
        on("POST", "nearest_dropzones", true, this::nearestDropzones);
        // reservations, bookings, locks
        on("POST", "object_reserved", true, this::reserve);
        on("POST", "cancel_booking", true, this::cancel);
        on("POST", "object_book", true, this::book);
        on("*", "user_running_rental", true, this::runningRentals);
        on("POST", "lock_unlock", true, this::lockUnlock);
        on("POST", "update_ekey", true, this::updateEkey);
        on("POST", "calculate_price", true, this::calculatePrice);
        on("POST", "finish_booking", true, this::finish);
        on("POST", "track_location", false, this::track);
        // history, receipts, orders, issues, ratings
        on("POST", "booking_history", true, this::history);
        on("GET", "receipts", false, this::receiptFile);
        on("GET", "uploads", false, (r, s) -> {
            byte[] bytes = uploads.get(String.join("/", r.rest));
            return bytes == null ? new Raw(404, "text/plain", new byte[0]) : new Raw(200, "image/jpeg", bytes);
        });
        on("POST", "get_order_id", true, this::orders);
        on("POST", "report_issue", true, this::reportIssue);
        on("POST", "order_rating", true, this::rate);
    }

    private void on(String method, String name, boolean auth, Handler handler) {
        routes.put(name, new Route(method, auth, handler));
    }

    Object call(BackendServer.Req r) {
        Route route = routes.get(r.endpoint);
        if (route == null) return new Raw(404, "application/json", BackendServer.GSON.toJson(
                obj("FLAG", false, "MESSAGE", "Unknown endpoint " + r.endpoint)).getBytes());
        if (!route.method.equals("*") && !route.method.equals(r.method)) return new Raw(405, "text/plain", new byte[0]);
        Session s = session(r.jwt);
        Object out = route.auth && s == null
                ? obj("FLAG", false, "IS_ACTIVE", false, "IS_FORCE_LOGOUT", "1", "MESSAGE", "Your session has ended. Please sign in again.")
                : route.handler.on(r, s);
        if (out instanceof Map<?, ?> m && m.containsKey("FLAG")) {
            Map<String, Object> envelope = map(out);
            envelope.putIfAbsent("IS_ACTIVE", true);
            envelope.putIfAbsent("MESSAGE", "");
            String version = r.get("android_version");
            envelope.put("FORCE_TO_UPDATE", !minVersion.isEmpty() && !version.isEmpty() && compareVersions(version, minVersion) < 0 ? "1" : "0");
        }
        return out;
    }

    // ================================================================ sign-in and sign-up

    private Session session(String jwt) {
        Session s = jwt.isEmpty() ? null : sessions.get(String.valueOf(server.checkJwt(jwt)));
        if (s == null || !s.active || s.user == null || users.get(s.user.id) != s.user || !s.user.status.equals("1")) return null;
        return s;
    }

    private Object mobileSignup(BackendServer.Req r, Session s) {
        if (contact(r.get("mobile_number")).length() < 7) return fail("Please enter a valid mobile number.");
        return requestCode(r, s, "sms", r.get("mobile_number"));
    }

    private Object emailSignup(BackendServer.Req r, Session s) {
        String email = contact(r.get("email_id"));
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return fail("Please enter a valid e-mail address.");
        return requestCode(r, s, "email", email);
    }

    /** Sends a code to the contact: to add it to the signed-in user (send_from_profile=1) or to sign in with it. */
    private Object requestCode(BackendServer.Req r, Session s, String channel, String shown) {
        String contact = contact(shown), what = channel.equals("sms") ? "mobile number" : "e-mail address";
        User owner = byContact(channel, contact);
        if (r.get("send_from_profile").equals("1")) {
            if (s == null) return obj("FLAG", false, "IS_ACTIVE", false, "MESSAGE", "Your session has ended. Please sign in again.");
            if (owner != null && owner != s.user) return fail("This " + what + " is used by another account.");
            Pending p = newPending(channel, contact, shown, "add");
            p.user = s.user;
            return ok("We sent a code to " + shown + ".");
        }
        if (owner != null && r.get("check_secondary_contact").equals("1") && !owner.primary.equals(channel.equals("sms") ? "2" : "1")) {
            return ok("This " + what + " is a second contact of an existing account. Do you want to sign in to that account?",
                    "show_secondary_popup", "1", "USER_ID", owner.id);
        }
        String device = r.get("device_phone_id");
        Pending old = pending.get(contact);
        Session session = old != null && old.session != null && old.expires > now() && old.session.device.equals(device) ? old.session : null;
        if (session == null) {
            session = new Session();
            session.id = hex(16);
            session.device = device;
            sessions.put(session.id, session);
        }
        Pending p = newPending(channel, contact, shown, "login");
        p.session = session;
        p.device = new HashMap<>(r.params);
        return ok("We sent a code to " + shown + ".", "USER_ID", owner == null ? "" : owner.id,
                "show_secondary_popup", "0", "JWT_REFRESH_TOKEN", server.issueJwt(session.id));
    }

    private Pending newPending(String channel, String contact, String shown, String purpose) {
        Pending p = new Pending();
        p.channel = channel;
        p.contact = contact;
        p.shown = shown;
        p.purpose = purpose;
        p.expires = now() + 60_000L * (long) num(settings, "code_minutes");
        do p.code = String.format("%04d", BackendServer.RANDOM.nextInt(10_000));
        while (channel.equals("email") && byToken(p.code) != null);
        pending.put(contact, p);
        String text = channel.equals("sms")
                ? "<#> " + p.code + " is your verification code. It expires in " + s(settings, "code_minutes") + " minutes."
                : "Your verification code is " + p.code + ". Enter it in the app or open " + server.rootUrl() + "email_verify/" + p.code;
        outbox.add(new BackendServer.Message(channel, contact, text, p.code));
        BackendServer.log((channel.equals("sms") ? "SMS" : "E-mail") + " to " + contact + ": " + text);
        return p;
    }

    private Pending byToken(String code) {
        return pending.values().stream().filter(p -> p.channel.equals("email") && p.code.equals(code) && p.expires > now()).findFirst().orElse(null);
    }

    private Object verifyOtp(BackendServer.Req r, Session s) {
        Pending p = pending.get(contact(r.get("mobile_number")));
        if (p == null || !p.channel.equals("sms") || p.expires < now()) return fail("This code has expired. Please ask for a new one.");
        if (!p.code.equals(r.get("otp"))) return fail("The code you entered is not correct.");
        return verified(p, s);
    }

    private Object checkToken(BackendServer.Req r, Session s) {
        Pending p = byToken(r.get("token"));
        boolean profile = r.get("send_from_profile").equals("1");
        if (p == null || (profile && !p.contact.equals(contact(r.get("email_id"))))) return fail("This code is not valid or has expired.");
        if (p.purpose.equals("add") && (s == null || s.user != p.user)) return fail("Please sign in to the account that asked for this code.");
        return verified(p, s);
    }

    /** A correct code: adds the contact to its user, or signs in (creating the user on first sign-in). */
    private Object verified(Pending p, Session current) {
        pending.remove(p.contact);
        boolean sms = p.channel.equals("sms");
        if (p.purpose.equals("add")) {
            User u = p.user;
            if (!users.containsKey(u.id)) return obj("FLAG", false, "IS_ACTIVE", false, "MESSAGE", "This account no longer exists.");
            setContact(u, sms, p.shown);
            return login(u, false, null, (sms ? "Your mobile number" : "Your e-mail address") + " has been verified.");
        }
        User u = byContact(p.channel, p.contact);
        boolean created = u == null;
        if (created) {
            u = newUser();
            u.primary = sms ? "2" : "1";
        }
        setContact(u, sms, p.shown);
        u.status = "1";
        device(u, p.device);
        p.session.user = u;
        p.session.active = true;
        u.lastSid = p.session.id;
        return login(u, created, p.session, created ? "Welcome! Your account has been created." : "Welcome back!");
    }

    private Object socialLogin(BackendServer.Req r, Session s) {
        String email = contact(r.get("email_id"));
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return fail("Google did not share an e-mail address.");
        String google = r.get("google_id").equals("null") ? "" : r.get("google_id");
        User u = byContact("email", email);
        if (u == null && !google.isEmpty()) u = users.values().stream().filter(x -> x.googleId.equals(google)).findFirst().orElse(null);
        if (u != null && r.get("check_secondary_contact").equals("1") && !u.primary.equals("1")) {
            return ok("This e-mail address is a second contact of an existing account. Do you want to sign in to that account?",
                    "show_secondary_popup", "1");
        }
        boolean created = u == null;
        if (created) {
            u = newUser();
            u.primary = "1";
            u.social = "1";
            u.first = r.get("first_name");
            u.last = r.get("last_name");
        }
        setContact(u, false, email);
        if (!google.isEmpty()) u.googleId = google;
        u.status = "1";
        device(u, r.params);
        Session session = new Session();
        session.id = hex(16);
        session.device = r.get("device_phone_id");
        session.user = u;
        session.active = true;
        sessions.put(session.id, session);
        u.lastSid = session.id;
        return login(u, created, session, created ? "Welcome! Your account has been created." : "Welcome back!");
    }

    private Object login(User u, boolean created, Session session, String message) {
        Map<String, Object> out = ok(message, "LOGIN_DETAILS", List.of(userJson(u, created)), "is_new_user", yes(created),
                "show_secondary_popup", "0", "BOOKING", running(u).stream().map(b -> obj("booking_id", b.id, "object_id", b.assetId)).toList());
        if (session != null) out.put("JWT_REFRESH_TOKEN", server.issueJwt(session.id));
        return out;
    }

    private User newUser() {
        User u = new User();
        u.id = String.valueOf(++seq);
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        do {
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < 6; i++) code.append(letters.charAt(BackendServer.RANDOM.nextInt(letters.length())));
            u.referral = code.toString();
        } while (byReferral(u.referral) != null);
        users.put(u.id, u);
        return u;
    }

    private void setContact(User u, boolean sms, String contact) {
        if (sms) {
            u.mobile = contact;
            u.mobileVerified = true;
        } else {
            u.email = contact;
            u.emailVerified = true;
        }
    }

    private static void device(User u, Map<String, String> params) {
        if (params == null) return;
        u.deviceToken = params.getOrDefault("device_token", u.deviceToken);
        u.deviceType = params.getOrDefault("device_type", u.deviceType);
        u.lat = params.getOrDefault("latitude", u.lat);
        u.lng = params.getOrDefault("longitude", u.lng);
    }

    private User byContact(String channel, String contact) {
        return users.values().stream().filter(u -> contact(channel.equals("sms") ? u.mobile : u.email).equals(contact)).findFirst().orElse(null);
    }

    private User byReferral(String code) {
        return users.values().stream().filter(u -> u.referral.equalsIgnoreCase(code)).findFirst().orElse(null);
    }

    /** "1" when the user has since signed in on another device, or the session has ended. */
    private Object forceLogout(BackendServer.Req r, Session s) {
        boolean replaced = !s.id.equals(s.user.lastSid);
        return ok(replaced ? "You have signed in on another device." : "", "IS_FORCE_LOGOUT", yes(replaced));
    }

    // ================================================================ profile and settings

    private Map<String, Object> userJson(User u, boolean created) {
        String name = (u.first + " " + u.last).trim();
        return obj("id", u.id, "username", !name.isEmpty() ? name : !u.email.isEmpty() ? u.email : u.mobile,
                "first_name", u.first, "last_name", u.last, "email_id", u.email, "mobile_number", u.mobile,
                "gender", u.gender, "date_of_birth", u.dob, "profile_image", u.photo, "is_social", u.social,
                "google_id", u.googleId, "twitter_id", "", "facebook_id", "", "apple_id", "",
                "is_profile_incompleted", yes(u.first.isEmpty()), "is_mobile_verified", yes(u.mobileVerified),
                "is_email_verified", yes(u.emailVerified), "is_social_email_verified", yes(u.social.equals("1") && u.emailVerified),
                "is_verify", yes(u.mobileVerified || u.emailVerified), "latitude", u.lat, "longitude", u.lng,
                "device_type", u.deviceType, "device_token", u.deviceToken, "status", u.status,
                "is_eighteen_plus", yes(age(u.dob) >= 18), "is_affiliated_user", yes(affiliation(u) != null),
                "primary_login", u.primary, "bt_customer_id", u.customer, "is_new_user", yes(created),
                "show_referral_popup", yes(u.referredBy.isEmpty() && finished(u).isEmpty()));
    }

    private Object profile(BackendServer.Req r, Session s) {
        double miles = finished(s.user).stream().mapToDouble(b -> b.miles).sum();
        double calories = finished(s.user).stream().mapToDouble(this::calories).sum();
        return ok("", "USER_DETAILS", List.of(userJson(s.user, false)), "MILES", money(miles), "RIDES", finished(s.user).size(),
                "CALORIES", String.valueOf(Math.round(calories)), "COVID_URL", s(settings, "covid_url"));
    }

    private Object editProfile(BackendServer.Req r, Session s) {
        User u = s.user;
        if (r.get("first_name").isEmpty()) return fail("Please enter your first name.");
        String dob = r.get("date_of_birth");
        if (!dob.isEmpty() && age(dob) < 0) return fail("Please enter your date of birth as yyyy-MM-dd.");
        if (!dob.isEmpty() && age(dob) < 18) return fail("You must be 18 or older.");
        if (!r.get("gender").matches("[012]?")) return fail("Please choose a gender.");
        u.first = r.get("first_name");
        u.last = r.get("last_name");
        u.dob = dob;
        u.gender = r.get("gender");
        if (r.get("is_delete_photo").equals("1")) u.photo = "";
        byte[] photo = r.files.get("profile_image");
        if (photo != null && photo.length > 0) {
            String name = "profile_" + u.id + "_" + hex(4) + ".jpg";
            uploads.put(name, photo);
            u.photo = server.baseUrl() + "uploads/" + name;
        }
        return ok("Your profile has been updated.");
    }

    private Object primaryLogin(BackendServer.Req r, Session s) {
        String choice = r.get("primary_login");
        if (!(choice.equals("1") && s.user.emailVerified) && !(choice.equals("2") && s.user.mobileVerified)) {
            return fail("Please verify that contact first.");
        }
        s.user.primary = choice;
        s.user.primaryChosen = true;
        return ok(choice.equals("1") ? "You now sign in with your e-mail address." : "You now sign in with your mobile number.");
    }

    private Object closeAccount(User u, boolean delete) {
        if (!running(u).isEmpty()) return fail("Please end your running rentals first.");
        sessions.values().removeIf(x -> x.user == u);
        if (!delete) {
            u.status = "0";
            return ok("Your account has been deactivated. Sign in again to reactivate it.");
        }
        users.remove(u.id);
        cards.values().removeIf(c -> c.userId.equals(u.id));
        pending.values().removeIf(p -> p.user == u);
        return ok("Your account has been deleted.");
    }

    private Object notificationSetting(BackendServer.Req r, Session s) {
        String value = r.get("is_notification");
        if (!value.matches("[01]")) return fail("Unknown notification setting.");
        s.user.notify = value;
        return ok(value.equals("1") ? "Notifications are on." : "Notifications are off.");
    }

    /** The partner whose affiliate domain one of the user's verified e-mail addresses is at, or null. */
    private Map<String, Object> affiliation(User u) {
        return partners.stream().filter(p -> !s(p, "affiliate_domain").isEmpty() && u.emailVerified
                && u.email.endsWith("@" + s(p, "affiliate_domain"))).findFirst().orElse(null);
    }

    private Object affiliateDetail(BackendServer.Req r, Session s) {
        Map<String, Object> p = affiliation(s.user);
        if (p == null) return fail("Your account is not linked to a partner.");
        return ok("", "partner_name", s(p, "name"), "expiry_date", s(p, "affiliate_expiry"),
                "hourly_bike_price", s(p, "affiliate_hourly_price"), "affiliate_data", hubs.stream()
                        .filter(h -> s(h, "partner_id").equals(s(p, "id")) && s(h, "private").equals("1"))
                        .map(h -> obj("location_id", s(h, "id"), "latitude", s(h, "latitude"), "longitude", s(h, "longitude"),
                                "location_name", s(h, "name"), "geofence", fence(h))).toList());
    }

    private Object faq(BackendServer.Req r, Session s) {
        String word = r.get("keyword").toLowerCase(Locale.US), type = r.get("type");
        List<Map<String, Object>> found = faqs.stream().filter(f -> (type.isEmpty() || s(f, "type").equals(type))
                && (s(f, "question") + " " + s(f, "answer")).toLowerCase(Locale.US).contains(word))
                .map(f -> obj("id", s(f, "id"), "question", s(f, "question"), "answer", s(f, "answer"))).toList();
        return found.isEmpty() ? fail("No answers found.", "faq_master", found) : ok("", "faq_master", found);
    }

    private Object addReferral(BackendServer.Req r, Session s) {
        User owner = byReferral(r.get("referral_code"));
        if (owner == null || owner == s.user) return fail("This referral code is not valid.");
        if (!s.user.referredBy.isEmpty()) return fail("You have already used a referral code.");
        s.user.referredBy = owner.id;
        s.user.freeRides++;
        owner.freeRides++;
        return ok("Referral code applied: you and your friend each get a free ride.");
    }

    // ================================================================ cards and memberships

    private String customer(User u) {
        if (u.customer.isEmpty()) u.customer = "cus_" + hex(8);
        return u.customer;
    }

    private List<Card> userCards(User u) {
        return cards.values().stream().filter(c -> c.userId.equals(u.id)).toList();
    }

    private Card card(User u, String token) {
        Card c = cards.get(token);
        return c != null && c.userId.equals(u.id) ? c : null;
    }

    private Object createCard(BackendServer.Req r, Session s) {
        String nonce = r.get("nounce");
        if (nonce.isEmpty()) return fail("No payment method was given.");
        if (!usedNonces.add(nonce)) return fail("This payment method was already used.");
        customer(s.user);
        Card c = new Card();
        c.token = "card_" + hex(8);
        c.userId = s.user.id;
        String n = nonce.toLowerCase(Locale.US);
        c.type = n.contains("master") ? "MasterCard" : n.contains("amex") || n.contains("american") ? "American Express"
                : n.contains("discover") ? "Discover" : n.contains("maestro") ? "Maestro" : "Visa";
        c.last4 = String.format("%04d", Math.floorMod(nonce.hashCode(), 10_000));
        Calendar expiry = Calendar.getInstance();
        expiry.add(Calendar.YEAR, 3);
        c.month = String.format("%02d", expiry.get(Calendar.MONTH) + 1);
        c.year = String.valueOf(expiry.get(Calendar.YEAR));
        cards.put(c.token, c);
        return ok("Your card has been added.", "bt_card_details", cardJson(c));
    }

    private Map<String, Object> cardJson(Card c) {
        User u = users.get(c.userId);
        Calendar now = Calendar.getInstance();
        boolean expired = Integer.parseInt(c.year) * 12 + Integer.parseInt(c.month) < now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1;
        return obj("id", c.token, "token_id", c.token, "name", u == null ? "" : (u.first + " " + u.last).trim(),
                "card_number", "************" + c.last4, "cardType", c.type, "exipry_month", c.month, "exipry_year", c.year,
                "exipry", c.month + "/" + c.year, "card_is_active", yes(expired));
    }

    private Object deleteCard(BackendServer.Req r, Session s) {
        Card c = card(s.user, r.get("card_token"));
        if (c == null) return fail("This card was not found.");
        if (running(s.user).stream().anyMatch(b -> b.card.equals(c.token))) return fail("This card pays for a running rental.");
        cards.remove(c.token);
        return ok("Your card has been deleted.");
    }

    private Object planList(BackendServer.Req r, Session s) {
        Map<String, Object> partner = find(partners, r.get("partner_id"));
        if (partner == null) return fail("This partner was not found.");
        return ok("", "PLAN_LIST", plans.stream().filter(p -> s(p, "partner_id").equals(s(partner, "id")))
                .map(p -> obj("id", s(p, "id"), "plan_name", s(p, "plan_name"), "description", s(p, "description"),
                        "per_ride_cap", s(p, "per_ride_cap"), "duration", s(p, "duration"), "price", s(p, "price"),
                        "partner_name", s(partner, "name"))).toList());
    }

    private Object purchasePlan(BackendServer.Req r, Session s) {
        Map<String, Object> plan = find(plans, r.get("plan_id"));
        Card c = card(s.user, r.get("card_token"));
        if (!r.get("user_id").isEmpty() && !r.get("user_id").equals(s.user.id)) return fail("This request is for another user.");
        if (plan == null) return fail("This plan was not found.");
        if (c == null) return fail("Please choose a saved card.");
        if (membership(s.user, s(plan, "partner_id")) != null) return fail("You already have an active membership with this partner.");
        Membership m = new Membership();
        m.id = String.valueOf(++seq);
        m.userId = s.user.id;
        m.planId = s(plan, "id");
        m.card = c.token;
        m.bought = now();
        m.expires = m.bought + 86_400_000L * (long) num(plan, "duration");
        m.amount = num(plan, "price");
        m.minutesLeft = (int) (num(plan, "free_rental_hours") * 60);
        m.transaction = "txn_" + hex(6);
        memberships.put(m.id, m);
        return ok("You have bought " + s(plan, "plan_name") + ".");
    }

    private Membership membership(User u, String partnerId) {
        return memberships.values().stream().filter(m -> m.userId.equals(u.id) && m.expires > now() && m.minutesLeft > 0
                && s(find(plans, m.planId), "partner_id").equals(partnerId)).findFirst().orElse(null);
    }

    private Map<String, Object> membershipJson(Membership m, User u) {
        Map<String, Object> plan = find(plans, m.planId);
        return obj("id", m.id, "plan_id", m.planId, "amount", money(m.amount), "perchase_date", date(m.bought),
                "expire_date", date(m.expires), "plan_name", s(plan, "plan_name"), "total_plan_day", s(plan, "duration"),
                "free_rental_hours", s(plan, "free_rental_hours"), "available_free_rental_hours", money(m.minutesLeft / 60.0),
                "image", s(plan, "image"), "username", (u.first + " " + u.last).trim(), "user_id", u.id);
    }

    // ================================================================ map, hubs, assets, dropzones

    private Map<String, Object> hub(Map<String, Object> asset) {
        return find(hubs, s(asset, "hub_id"));
    }

    private Map<String, Object> partnerOf(Map<String, Object> hubOrAsset) {
        Map<String, Object> hub = hubOrAsset.containsKey("hub_id") ? hub(hubOrAsset) : hubOrAsset;
        return find(partners, s(hub, "partner_id"));
    }

    private boolean accessible(User u, Map<String, Object> hub) {
        Map<String, Object> aff = affiliation(u);
        return !s(hub, "private").equals("1") || (aff != null && s(aff, "id").equals(s(hub, "partner_id")));
    }

    /** The running booking or unexpired reservation that holds the asset, or null. */
    private Booking holder(Map<String, Object> asset) {
        return bookings.values().stream().filter(b -> b.assetId.equals(s(asset, "id")) && (b.status.equals("running")
                || (b.status.equals("reserved") && b.reserveUntil > now()))).findFirst().orElse(null);
    }

    private boolean available(Map<String, Object> asset, User u) {
        Booking b = holder(asset);
        return s(asset, "maintenance").equals("0") && (b == null || (b.status.equals("reserved") && b.userId.equals(u.id)));
    }

    private Object searchHome(BackendServer.Req r, Session s) {
        User u = s.user;
        List<Booking> running = running(u);
        List<Map<String, Object>> free = assets.stream().filter(a -> available(a, u)).toList();
        long sinceLast = running.stream().mapToLong(b -> (now() - b.start) / 60_000).min().orElse(0);
        return ok("", "IS_FORCE_LOGOUT", yes(!s.id.equals(u.lastSid)), "referral_count", String.valueOf(u.freeRides),
                "payment_id", running.isEmpty() ? "" : running.get(running.size() - 1).id,
                "total_rides", String.valueOf(finished(u).size()),
                "geofence", dropzones.stream().map(d -> obj("id", s(d, "id"), "name", s(d, "name"), "partner_id", s(d, "partner_id"), "geofence", fence(d))).toList(),
                "advertising_data", ads,
                "LOACTION_DATA", hubs.stream().map(h -> hubJson(h, u, free)).toList(),
                "assets_lists", free.stream().map(a -> assetJson(a, u)).toList(),
                "BOOKING_RUNNING", yes(!running.isEmpty()), "TOTAL_RUN_BK", running.size(), "MIN_LAST_BOOKING_RENTAL", sinceLast,
                "user_running_rental_detail", List.of(ok("", "CURRENT_RENTAL", running.stream().map(this::rentalJson).toList())),
                "show_referral_popup", yes(u.referredBy.isEmpty() && finished(u).isEmpty()),
                "show_contact_popup", yes(u.emailVerified && u.mobileVerified && !u.primaryChosen),
                "popup_email_id", u.email, "popup_mobile_number", u.mobile,
                "popup_msg", "Which contact do you want to sign in with from now on?");
    }

    private Map<String, Object> hubJson(Map<String, Object> h, User u, List<Map<String, Object>> free) {
        List<Map<String, Object>> here = free.stream().filter(a -> s(a, "hub_id").equals(s(h, "id"))).toList();
        List<Map<String, Object>> lockers = here.stream().filter(a -> s(a, "type_name").equals("Locker")).toList();
        List<Map<String, Object>> others = here.stream().filter(a -> !lockers.contains(a)).toList();
        List<Booking> rated = bookings.values().stream().filter(b -> b.rating > 0 && s(hub(find(assets, b.assetId)), "id").equals(s(h, "id"))).toList();
        Map<String, Object> partner = partnerOf(h);
        return obj("id", s(h, "id"), "location_name", s(h, "name"), "total_assets",
                String.valueOf(assets.stream().filter(a -> s(a, "hub_id").equals(s(h, "id"))).count()),
                "address", s(h, "address"), "latitude", s(h, "latitude"), "longitude", s(h, "longitude"),
                "total_review", String.valueOf(rated.size()),
                "average_ratings", money(rated.stream().mapToInt(b -> b.rating).average().orElse(0)),
                "available_kubes", String.valueOf(lockers.size()), "kube_average_price", average(lockers),
                "available_bikes", others.size(), "bike_average_price", average(others),
                "location_type", s(h, "location_type"), "geofence", fence(h), "partner_name", s(partner, "name"),
                "plan_partner_id", s(partner, "id"), "is_plan_purchase", yes(membership(u, s(partner, "id")) != null),
                "is_affiliate_location", s(h, "private"), "is_accessible_user", yes(accessible(u, h)),
                "bike_list", here.stream().map(a -> assetJson(a, u)).toList());
    }

    private static String average(List<Map<String, Object>> list) {
        return money(list.stream().mapToDouble(a -> num(a, "price_per_hour")).average().orElse(0));
    }

    private Map<String, Object> assetJson(Map<String, Object> a, User u) {
        Map<String, Object> hub = hub(a), partner = partnerOf(a);
        boolean outside = !insideAny(partner, num(a, "latitude"), num(a, "longitude"));
        return obj("IS_ICON", yes(!s(a, "image").isEmpty()), "id", s(a, "id"), "location_id", s(hub, "id"),
                "unique_id", s(a, "unique_id"), "type", s(a, "type"), "type_name", s(a, "type_name"),
                "sub_type_name", s(a, "sub_type_name"), "latitude", s(a, "latitude"), "longitude", s(a, "longitude"),
                "address", s(hub, "address"), "partner_name", s(partner, "name"), "assets_img_url", s(a, "image"),
                "assets_color_code", s(a, "color"), "assets_average_price", s(a, "price_per_hour"),
                "assets_initial_mintues", s(a, "duration_for_rental_fee"), "assets_initial_price", s(a, "rental_fee"),
                "is_assets_active", yes(s(a, "maintenance").equals("0")),
                "is_assets_active_msg", s(a, "maintenance").equals("0") ? "" : "This asset is under maintenance.",
                "is_plan_purchase", yes(membership(u, s(partner, "id")) != null), "plan_partner_id", s(partner, "id"),
                "is_accessible_user", yes(accessible(u, hub)), "is_outof_dropzone", yes(outside),
                "outof_dropzone_message", outside ? "This asset is outside every dropzone." : "");
    }

    private Object hubSearch(BackendServer.Req r, Session s) {
        String word = r.get("search_keyword").toLowerCase(Locale.US);
        double lat = parse(r.get("latitude")), lng = parse(r.get("longitude"));
        int page = Math.max(1, (int) parse(r.get("page_no")));
        List<Map<String, Object>> nearby = new ArrayList<>(), other = new ArrayList<>();
        for (Map<String, Object> h : hubs) {
            if (!(s(h, "name") + " " + s(h, "address")).toLowerCase(Locale.US).contains(word)) continue;
            Map<String, Object> partner = partnerOf(h);
            boolean bought = membership(s.user, s(partner, "id")) != null;
            boolean hasPlans = plans.stream().anyMatch(p -> s(p, "partner_id").equals(s(partner, "id")));
            Map<String, Object> item = obj("address", s(h, "address"), "name", s(h, "name"), "image", s(partner, "image"),
                    "message", bought ? "You have a membership here." : hasPlans ? "Memberships available." : "No memberships here.",
                    "is_purchased", bought ? 1 : 0, "partner_id", s(partner, "id"));
            boolean near = (lat != 0 || lng != 0) && miles(lat, lng, num(h, "latitude"), num(h, "longitude")) <= num(settings, "nearby_miles");
            (near ? nearby : other).add(item);
        }
        int size = 3, pages = Math.max(1, (other.size() + size - 1) / size);
        return ok("", "LOCATION_DETAILS", obj("nearby_location", nearby,
                        "other_location", other.subList(Math.min(other.size(), (page - 1) * size), Math.min(other.size(), page * size))),
                "CURRENT_PAGE", String.valueOf(page), "TOTAL_PAGE", pages);
    }

    private Object assetDetail(BackendServer.Req r, Session s) {
        Map<String, Object> a = assets.stream().filter(x -> s(x, "unique_id").equalsIgnoreCase(r.get("unique_id"))).findFirst().orElse(null);
        if (a == null) return fail("No asset has the id " + r.get("unique_id") + ".", "MESSAGE_TITLE", "Not found", "IS_MAINTENANCE", "0", "IS_RESERVED", "0");
        Map<String, Object> hub = hub(a), partner = partnerOf(a);
        Booking b = holder(a);
        boolean mine = b != null && b.userId.equals(s.user.id);
        boolean reserved = b != null && b.status.equals("reserved") && !mine;
        boolean maintenance = !s(a, "maintenance").equals("0");
        Map<String, Object> details = obj("id", s(a, "id"), "name", s(a, "name"), "object_number", s(a, "unique_id"),
                "image", s(a, "image"), "address", s(hub, "address"), "device_id", s(a, "device_id"),
                "latitude", s(a, "latitude"), "longitude", s(a, "longitude"), "location_id", s(hub, "id"),
                "location_name", s(hub, "name"), "is_booked", yes(b != null && b.status.equals("running")),
                "partner_id", s(partner, "id"), "partner_name", s(partner, "name"), "axa_lock_uid", s(a, "axa_lock_uid"),
                "axa_ekey", mine ? b.ekey : "", "axa_id", s(a, "axa_id"), "price", s(a, "rental_fee"),
                "booking_user_type", "0", "booking_object_type", s(a, "type"), "booking_object_sub_type", s(a, "sub_type_name"),
                "status", yes(!maintenance), "is_outof_dropzone", yes(!insideAny(partner, num(a, "latitude"), num(a, "longitude"))),
                "show_promo_module", yes(promos.stream().anyMatch(p -> s(p, "partner_id").equals(s(partner, "id")))),
                "price_per_hour", s(a, "price_per_hour"), "rental_fee", s(a, "rental_fee"),
                "duration_for_rental_fee", s(a, "duration_for_rental_fee"), "promotional_header", "", "promotional", "",
                "promotional_hours", "0", "show_member_button", yes(membership(s.user, s(partner, "id")) == null
                        && plans.stream().anyMatch(p -> s(p, "partner_id").equals(s(partner, "id")))),
                "ocs_lock_number", s(a, "ocs_lock_number"), "ocs_master_code", s(a, "ocs_master_code"), "lock_id", s(a, "lock_id"),
                "is_water_product", s(a, "is_water_product"), "water_product_tc_url", s(a, "water_product_tc_url"), "promo_force_popup", "0");
        String problem = maintenance ? "This asset is under maintenance." : reserved ? "This asset is reserved by another rider."
                : b != null && !mine ? "This asset is in use." : !accessible(s.user, hub) ? "This asset is for members of " + s(partner, "name") + " only." : "";
        return problem.isEmpty()
                ? ok("", "OBJECT_DETAILS", List.of(details), "MESSAGE_TITLE", "", "IS_MAINTENANCE", "0", "IS_RESERVED", "0", "user_type", "0")
                : fail(problem, "OBJECT_DETAILS", List.of(details), "MESSAGE_TITLE", "Not available",
                "IS_MAINTENANCE", yes(maintenance), "IS_RESERVED", yes(reserved), "user_type", "0");
    }

    private Object promoCheck(BackendServer.Req r, Session s) {
        Map<String, Object> promo = promos.stream().filter(p -> s(p, "code").equalsIgnoreCase(r.get("promo_code"))
                && (r.get("partner_id").isEmpty() || s(p, "partner_id").equals(r.get("partner_id")))).findFirst().orElse(null);
        return promo == null ? fail("This promo code is not valid.")
                : ok("Promo code applied: " + s(promo, "percent") + "% off.", "PROMO_ID", s(promo, "id"));
    }

    private List<Map<String, Object>> zones(Map<String, Object> partner) {
        return dropzones.stream().filter(d -> s(d, "partner_id").equals(s(partner, "id"))).toList();
    }

    private Map<String, Object> zoneAt(Map<String, Object> partner, double lat, double lng) {
        return zones(partner).stream().filter(d -> inside(d, lat, lng)).findFirst().orElse(null);
    }

    private boolean insideAny(Map<String, Object> partner, double lat, double lng) {
        return zoneAt(partner, lat, lng) != null;
    }

    private String penaltyText(Map<String, Object> partner) {
        return "You are outside every dropzone. Ending your rental here adds a penalty of $" + s(partner, "penalty") + ".";
    }

    private Object availableDropzones(BackendServer.Req r, Session s) {
        Map<String, Object> partner = find(partners, r.get("partner_id"));
        if (partner == null) return fail("This partner was not found.", "Dropzones", List.of(), "Panelty", "");
        Map<String, Object> zone = zoneAt(partner, parse(r.get("latitude")), parse(r.get("longitude")));
        return zone != null ? ok("You are inside " + s(zone, "name") + ".", "Dropzones", List.of(zoneJson(zone, r)), "Panelty", "")
                : fail(penaltyText(partner), "Dropzones", List.of(), "Panelty", penaltyText(partner));
    }

    private Object nearestDropzones(BackendServer.Req r, Session s) {
        Map<String, Object> partner = find(partners, r.get("partner_id"));
        double lat = parse(r.get("latitude")), lng = parse(r.get("longitude"));
        List<Map<String, Object>> list = partner == null ? List.of() : zones(partner).stream()
                .sorted(Comparator.comparingDouble(d -> miles(lat, lng, num(d, "latitude"), num(d, "longitude"))))
                .map(d -> zoneJson(d, r)).toList();
        return list.isEmpty() ? fail("No dropzones were found.", "Dropzones", list) : ok("", "Dropzones", list);
    }

    private Map<String, Object> zoneJson(Map<String, Object> d, BackendServer.Req r) {
        double miles = miles(parse(r.get("latitude")), parse(r.get("longitude")), num(d, "latitude"), num(d, "longitude"));
        boolean km = r.get("distance_unit").equals("1");
        return obj("id", s(d, "id"), "name", s(d, "name"), "address", s(d, "address"), "type", s(d, "type"),
                "latitude", s(d, "latitude"), "longitude", s(d, "longitude"), "map_link", s(d, "map_link"),
                "distance", money(km ? miles * 1.609344 : miles) + (km ? " km" : " mi"), "geofence", fence(d));
    }

    // ================================================================ reservations, bookings, locks

    private List<Booking> running(User u) {
        return bookings.values().stream().filter(b -> b.userId.equals(u.id) && b.status.equals("running")).toList();
    }

    private List<Booking> finished(User u) {
        return bookings.values().stream().filter(b -> b.userId.equals(u.id) && b.status.equals("finished")).toList();
    }

    private Booking mine(User u, String id, String status) {
        Booking b = bookings.get(id);
        return b != null && b.userId.equals(u.id) && b.status.equals(status) ? b : null;
    }

    private Booking newBooking(User u, Map<String, Object> asset, String status) {
        Booking b = new Booking();
        b.id = String.valueOf(++seq);
        b.userId = u.id;
        b.assetId = s(asset, "id");
        b.status = status;
        b.created = now();
        bookings.put(b.id, b);
        return b;
    }

    private Object reserve(BackendServer.Req r, Session s) {
        Map<String, Object> a = find(assets, r.get("object_id"));
        if (a == null) return fail("This asset was not found.");
        if (!available(a, s.user) || !accessible(s.user, hub(a))) return fail("This asset can't be reserved now.");
        Booking b = holder(a);
        if (b == null) b = newBooking(s.user, a, "reserved");
        b.reserveUntil = now() + 60_000L * (long) num(settings, "reservation_minutes");
        return ok(s(a, "name") + " is reserved for you until " + time(b.reserveUntil) + ".", "BOOKING_ID", b.id,
                "start_time", stamp(b.created), "end_time", stamp(b.reserveUntil));
    }

    private Object cancel(BackendServer.Req r, Session s) {
        Booking b = mine(s.user, r.get("booking_id"), "reserved");
        if (b == null) return fail("No reservation was found to cancel.");
        b.status = "cancelled";
        b.end = now();
        return ok("Your reservation has been cancelled.");
    }

    private Object book(BackendServer.Req r, Session s) {
        User u = s.user;
        Map<String, Object> a = find(assets, r.get("object_id"));
        if (a == null) return fail("This asset was not found.");
        if (!available(a, u)) return fail("This asset is not available now.");
        if (!accessible(u, hub(a))) return fail("This asset is for members of " + s(partnerOf(a), "name") + " only.");
        Card c = card(u, r.get("card_token"));
        if (c == null) return fail("Please choose a saved card.");
        boolean free = r.get("take_free_ride").equals("1");
        if (free && u.freeRides < 1) return fail("You have no free rides left.");
        Map<String, Object> partner = partnerOf(a);
        Map<String, Object> promo = r.get("promo_id").isEmpty() ? null : find(promos, r.get("promo_id"));
        if (!r.get("promo_id").isEmpty() && (promo == null || !s(promo, "partner_id").equals(s(partner, "id")))) return fail("This promo code is not valid here.");
        Booking b = holder(a);
        if (b == null) b = newBooking(u, a, "running");
        b.status = "running";
        b.start = now();
        b.card = c.token;
        b.freeRide = free;
        if (free) u.freeRides--;
        b.promoId = promo == null ? "" : s(promo, "id");
        Membership m = membership(u, s(partner, "id"));
        b.membershipId = m == null ? "" : m.id;
        Map<String, Object> aff = affiliation(u);
        b.affiliate = aff != null && s(aff, "id").equals(s(partner, "id"));
        b.ocsCode = s(a, "ocs_lock_number").isEmpty() ? "" : String.format("%04d", BackendServer.RANDOM.nextInt(10_000));
        b.lastLat = num(a, "latitude");
        b.lastLng = num(a, "longitude");
        b.lockStatus = "0";
        return ok("Your rental of " + s(a, "name") + " has started.", "BOOKING_ID", b.id, "user_id", u.id,
                "start_time", stamp(b.start), "end_time", stamp(b.start));
    }

    private Object runningRentals(BackendServer.Req r, Session s) {
        if (!r.rest.isEmpty() && !r.rest.get(r.rest.size() - 1).equals(s.user.id)) return fail("This request is for another user.", "CURRENT_RENTAL", List.of());
        return ok("", "CURRENT_RENTAL", running(s.user).stream().map(this::rentalJson).toList());
    }

    private Map<String, Object> rentalJson(Booking b) {
        Map<String, Object> a = find(assets, b.assetId), hub = hub(a), partner = partnerOf(a);
        Card c = cards.get(b.card);
        boolean outside = !insideAny(partner, b.lastLat, b.lastLng);
        return obj("id", b.id, "partner_id", s(partner, "id"), "location_id", s(hub, "id"), "object_id", b.assetId,
                "obj_unique_id", s(a, "unique_id"), "start_time", stamp(b.start), "end_time", stamp(now()), "user_type", "0",
                "credit_cards_list", c == null ? List.of() : List.of(cardJson(c)), "object_price", s(a, "price_per_hour"),
                "card_number", c == null ? "" : "************" + c.last4, "total_price", money(price(b, now(), false).total()),
                "address", s(hub, "address"), "name", s(a, "name"), "object_location_type", s(hub, "location_type"),
                "is_outof_dropzone", yes(outside), "outof_dropzone_message", outside ? penaltyText(partner) : "",
                "object_sub_type", s(a, "sub_type_name"), "object_type", s(a, "type"), "lock_status", b.lockStatus,
                "lock_id", s(a, "lock_id"), "ocs_code", b.ocsCode, "ocs_master_code", s(a, "ocs_master_code"),
                "ocs_lock_number", s(a, "ocs_lock_number"), "device_id", s(a, "device_id"));
    }

    /** lock_status "1" locks (pauses the rental), "0" opens the lock; each request is logged with the current e-key. */
    private Object lockUnlock(BackendServer.Req r, Session s) {
        Booking b = mine(s.user, r.get("booking_id"), "running");
        String status = r.get("lock_status");
        if (b == null) return fail("No running rental was found.");
        if (!status.matches("[01]")) return fail("Unknown lock request.");
        b.lockStatus = status;
        b.lockLog.add(obj("time", stamp(now()), "lock_status", status, "ekey", b.ekey));
        return ok(status.equals("1") ? "The lock is closed and your rental is paused." : "The lock is open. Enjoy your ride.");
    }

    private Object updateEkey(BackendServer.Req r, Session s) {
        Booking b = mine(s.user, r.get("booking_id"), "running");
        if (b == null) return fail("No running rental was found.");
        b.ekey = hex(20);
        b.ekeys++;
        return ok("", "ASSETS_DETAIL", obj("sequence", b.ekeys, "axa_ekey", b.ekey, "slot_position", 1,
                "axa_passkey", hex(10), "axa_passkey_type", "otp"));
    }

    /**
     * The price of a booking up to endMs: the rental fee covers its first minutes, then the hourly
     * rate by the minute (the partner's affiliate rate for its affiliated users). A free ride and a
     * membership's minutes come off first, a promo takes its percentage off, and a penalty is added.
     */
    private Price price(Booking b, long endMs, boolean penalty) {
        Map<String, Object> a = find(assets, b.assetId), partner = partnerOf(a);
        int minutes = (int) Math.max(1, Math.ceil((endMs - b.start) / 60_000.0));
        double hourly = b.affiliate ? num(partner, "affiliate_hourly_price") : num(a, "price_per_hour");
        int free = b.freeRide ? Math.min(minutes, (int) num(settings, "referral_free_minutes")) : 0;
        Membership m = memberships.get(b.membershipId);
        Map<String, Object> plan = m == null ? null : find(plans, m.planId);
        int member = m == null ? 0 : Math.min(minutes - free, Math.min(m.minutesLeft, (int) num(plan, "per_ride_cap")));
        int billable = minutes - free - member;
        double ride = billable == 0 ? 0 : free + member > 0 ? billable * hourly / 60
                : num(a, "rental_fee") + Math.max(0, billable - num(a, "duration_for_rental_fee")) * hourly / 60;
        ride = round(ride);
        double discount = b.promoId.isEmpty() ? 0 : round(ride * num(find(promos, b.promoId), "percent") / 100);
        double fine = penalty ? num(partner, "penalty") : 0;
        return new Price(minutes, member, ride, discount, fine, round(ride - discount + fine));
    }

    private Object calculatePrice(BackendServer.Req r, Session s) {
        Booking b = mine(s.user, r.get("booking_id"), "running");
        if (b == null) return fail("No running rental was found.");
        Price p = price(b, now(), r.get("is_penalty").equals("1"));
        return ok("", "total_min", String.valueOf(p.minutes()), "total_price", money(p.total()),
                "start_time", stamp(b.start), "end_time", stamp(now()));
    }

    /** Ends a rental where the rider stands: inside a dropzone of the asset's partner, or with its penalty. */
    private Object finish(BackendServer.Req r, Session s) {
        User u = s.user;
        Booking b = mine(u, r.get("payment_id"), "running");
        if (b == null) return fail("No running rental was found.");
        if (!r.get("new_card_token").isEmpty()) {
            Card c = card(u, r.get("new_card_token"));
            if (c == null) return fail("Please choose a saved card.");
            b.card = c.token;
        }
        Map<String, Object> a = find(assets, b.assetId), partner = partnerOf(a);
        if (!r.get("latitude").isEmpty() && parse(r.get("latitude")) != 0) move(b, parse(r.get("latitude")), parse(r.get("longitude")));
        Map<String, Object> zone = zoneAt(partner, b.lastLat, b.lastLng);
        b.end = now();
        b.price = price(b, b.end, zone == null);
        b.dropzoneId = zone == null ? "" : s(zone, "id");
        b.status = "finished";
        b.lockStatus = "2";
        b.orderId = "R" + (100_000 + Integer.parseInt(b.id));
        b.transaction = "txn_" + hex(6);
        Membership m = memberships.get(b.membershipId);
        if (m != null) m.minutesLeft -= b.price.memberMinutes();
        if (!r.get("new_ocs_code").isEmpty()) b.ocsCode = r.get("new_ocs_code");
        int left = running(u).size();
        return ok("Your rental has ended.", "IS_BT_ERROR", false, "BOOKING_RUNNING", yes(left > 0),
                "TOTAL_RUN_BK", String.valueOf(left), "RESULT", receipt(b), "ocs_code", b.ocsCode);
    }

    /** Records a position of a running booking: its distance grows and its asset moves there. */
    private void move(Booking b, double lat, double lng) {
        b.miles += miles(b.lastLat, b.lastLng, lat, lng);
        b.lastLat = lat;
        b.lastLng = lng;
        Map<String, Object> a = find(assets, b.assetId);
        a.put("latitude", lat);
        a.put("longitude", lng);
    }

    /** Positions from the tracking service, which sends no JWT: the bookings must be running ones of user_id. */
    private Object track(BackendServer.Req r, Session s) {
        User u = users.get(r.get("user_id"));
        if (u == null || !u.status.equals("1")) return obj("FLAG", false, "IS_ACTIVE", false, "MESSAGE", "Unknown user.", "BOOKING", List.of());
        double lat = parse(r.get("latitude")), lng = parse(r.get("longitude"));
        for (String id : r.get("booking_id").split(",")) {
            Booking b = mine(u, id.trim(), "running");
            if (b != null && (lat != 0 || lng != 0)) move(b, lat, lng);
        }
        return ok("", "BOOKING", running(u).stream().map(b -> obj("booking_id", b.id, "object_id", b.assetId,
                "obj_unique_id", s(find(assets, b.assetId), "unique_id"), "start_time", stamp(b.start), "end_time", stamp(now()),
                "total_time", duration(price(b, now(), false).minutes()), "total_price", money(price(b, now(), false).total()),
                "total_distance", money(b.miles), "calories", String.valueOf(Math.round(calories(b))))).toList());
    }

    private double calories(Booking b) {
        return s(hub(find(assets, b.assetId)), "location_type").equals("1") ? b.miles * 40 : 0;
    }

    // ================================================================ history, receipts, orders, issues

    private Map<String, Object> receipt(Booking b) {
        Map<String, Object> a = find(assets, b.assetId), hub = hub(a), zone = find(dropzones, b.dropzoneId);
        User u = users.get(b.userId);
        Card c = cards.get(b.card);
        Membership m = memberships.get(b.membershipId);
        String url = server.baseUrl() + "receipts/r_" + b.id + ".pdf";
        return obj("payment_id", b.id, "order_id", b.orderId, "transaction_id", b.transaction, "customer_id", u == null ? "" : u.customer,
                "user_id", b.userId, "user_name", u == null ? "" : (u.first + " " + u.last).trim(), "user_type", "0",
                "object_id", b.assetId, "obj_unique_id", s(a, "unique_id"), "object_number", s(a, "unique_id"),
                "object_name", s(a, "name"), "kube_name", s(a, "name"), "object_type", s(a, "type"), "device_id", s(a, "device_id"),
                "pickup_location_id", s(hub, "id"), "location_name", s(hub, "name"), "address", s(hub, "address"),
                "location_type", s(hub, "location_type"), "location_image", "", "booking_map_image", "",
                "dropoff_location_id", b.dropzoneId, "dropoff_location_name", zone == null ? "Outside every dropzone" : s(zone, "name"),
                "dropoff_address", zone == null ? "" : s(zone, "address"), "latitude", String.valueOf(b.lastLat), "longitude", String.valueOf(b.lastLng),
                "created_at", stamp(b.created), "start_date", date(b.start), "start_time", time(b.start),
                "end_date", date(b.end), "end_time", time(b.end), "transaction_date", date(b.end),
                "total_time", duration(b.price.minutes()), "total_time1", b.price.minutes(),
                "total_distance", money(b.miles), "total_calories", String.valueOf(Math.round(calories(b))),
                "price_per_hour", s(a, "price_per_hour"), "amount", money(b.price.ride()), "penalty_charges", money(b.price.penalty()),
                "total_amount", money(b.price.total()), "is_payment_done", "1", "card_token", b.card,
                "card_number", c == null ? "" : "************" + c.last4, "cardType", c == null ? "" : c.type,
                "booking_receipt", url, "ride_recipt", url, "is_feedback", b.rating > 0 ? 1 : 0, "rating", String.valueOf(b.rating),
                "rating_comment", b.ratingComment, "referral_used", yes(b.freeRide), "membership_used", yes(b.price.memberMinutes() > 0),
                "membership_name", m == null ? "" : s(find(plans, m.planId), "plan_name"), "outof_dropzone_used", yes(b.price.penalty() > 0),
                "affiliate_used", yes(b.affiliate), "promo_id", b.promoId.isEmpty() ? "0" : b.promoId,
                "promo_code_percenatge", b.promoId.isEmpty() ? "" : s(find(promos, b.promoId), "percent"));
    }

    private Object history(BackendServer.Req r, Session s) {
        List<Booking> done = new ArrayList<>(finished(s.user));
        done.sort(Comparator.comparingLong((Booking b) -> b.end).reversed());
        if (!r.get("payment_id").isEmpty()) done.removeIf(b -> !b.id.equals(r.get("payment_id")));
        int page = Math.max(1, (int) parse(r.get("page_no"))), pages = Math.max(1, (done.size() + 9) / 10);
        List<Map<String, Object>> rows = done.subList(Math.min(done.size(), (page - 1) * 10), Math.min(done.size(), page * 10))
                .stream().map(this::receipt).toList();
        return with(rows.isEmpty() ? fail("No rentals were found.") : ok(""), "Details", rows, "current_page", page, "total_pages", pages);
    }

    private Object receiptFile(BackendServer.Req r, Session s) {
        String name = r.rest.isEmpty() ? "" : r.rest.get(0);
        Booking b = bookings.get(name.replaceAll("^r_(\\d+)\\.pdf$", "$1"));
        if (b == null || !b.status.equals("finished") || !name.startsWith("r_")) return new Raw(404, "text/plain", new byte[0]);
        Map<String, Object> x = receipt(b);
        return new Raw(200, "application/pdf", BackendServer.pdf(List.of("Ride receipt", "",
                "Order " + x.get("order_id") + "    Transaction " + x.get("transaction_id"),
                "Asset: " + x.get("object_name") + " (" + x.get("obj_unique_id") + ")",
                "From: " + x.get("location_name") + "    To: " + x.get("dropoff_location_name"),
                "Start: " + x.get("start_date") + " " + x.get("start_time") + "    End: " + x.get("end_date") + " " + x.get("end_time"),
                "Time ridden: " + x.get("total_time") + "    Distance: " + x.get("total_distance") + " mi",
                "Ride: $" + x.get("amount") + "    Discount: $" + money(b.price.discount()) + "    Penalty: $" + x.get("penalty_charges"),
                "Total charged: $" + x.get("total_amount") + " to " + x.get("cardType") + " " + x.get("card_number"))));
    }

    private Object orders(BackendServer.Req r, Session s) {
        List<Booking> done = finished(s.user);
        return ok(done.isEmpty() ? "You have no orders yet." : "", "RESULT", done.stream().map(b -> obj("id", b.id, "order_id", b.orderId)).toList(),
                "ASSETS_LIST", done.stream().map(b -> b.assetId).distinct().map(id -> obj("id", id,
                        "unique_id", s(find(assets, id), "unique_id"), "name", s(find(assets, id), "name"))).toList());
    }

    /** order_id (a booking id or order number of the user's, optional), issue_type, description. */
    private Object reportIssue(BackendServer.Req r, Session s) {
        String order = r.get("order_id");
        Booking b = finished(s.user).stream().filter(x -> x.id.equals(order) || x.orderId.equals(order)).findFirst().orElse(null);
        if (!order.isEmpty() && b == null) return fail("This order was not found.");
        if (r.get("issue_type").isEmpty() && r.get("description").isEmpty()) return fail("Please describe the issue.");
        Map<String, Object> issue = obj("id", String.valueOf(issues.size() + 1), "user_id", s.user.id, "order_id", b == null ? "" : b.orderId,
                "issue_type", r.get("issue_type"), "description", r.get("description"), "created_at", stamp(now()));
        issues.add(issue);
        BackendServer.log("issue reported: " + issue);
        return ok("Thank you. Your report #" + issue.get("id") + " has been received.");
    }

    private Object rate(BackendServer.Req r, Session s) {
        Booking b = mine(s.user, r.get("booking_id"), "finished");
        int rating = (int) parse(r.get("rating"));
        if (b == null) return fail("This rental was not found.");
        if (rating < 1 || rating > 5) return fail("Please give 1 to 5 stars.");
        b.rating = rating;
        b.ratingComment = r.get("rating_comment");
        List<Booking> rated = bookings.values().stream().filter(x -> x.rating > 0 && x.assetId.equals(b.assetId)).toList();
        return ok("Thank you for your rating.", "AVERAGE_RATING", money(rated.stream().mapToInt(x -> x.rating).average().orElse(0)),
                "TOTAL_USER_RATING", String.valueOf(rated.size()));
    }

    // ================================================================ helpers

    static Map<String, Object> ok(String message, Object... pairs) {
        return with(obj("FLAG", true, "IS_ACTIVE", true, "MESSAGE", message), pairs);
    }

    static Map<String, Object> fail(String message, Object... pairs) {
        return with(obj("FLAG", false, "IS_ACTIVE", true, "MESSAGE", message), pairs);
    }

    static Map<String, Object> obj(Object... pairs) {
        return with(new LinkedHashMap<>(), pairs);
    }

    static Map<String, Object> with(Map<String, Object> m, Object... pairs) {
        for (int i = 0; i < pairs.length; i += 2) m.put((String) pairs[i], pairs[i + 1]);
        return m;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object o) {
        return o == null ? new LinkedHashMap<>() : (Map<String, Object>) o;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> list(Object o) {
        return o == null ? new ArrayList<>() : (List<Map<String, Object>>) o;
    }

    static Map<String, Object> find(List<Map<String, Object>> items, String id) {
        return items.stream().filter(m -> s(m, "id").equals(id)).findFirst().orElse(null);
    }

    /** A data value as text ("" when missing; whole numbers without ".0"). */
    static String s(Map<String, Object> m, String key) {
        Object v = m == null ? null : m.get(key);
        if (v instanceof Double d && d == Math.rint(d) && Math.abs(d) < 1e15) return String.valueOf(d.longValue());
        return v == null ? "" : String.valueOf(v);
    }

    static double num(Map<String, Object> m, String key) {
        return parse(s(m, key));
    }

    static double parse(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The key a contact is matched by: a phone number's digits alone, an e-mail address in lower case. */
    static String contact(String raw) {
        String t = raw == null ? "" : raw.trim();
        return t.contains("@") ? t.toLowerCase(Locale.US) : t.replaceAll("\\D", "");
    }

    private static List<Map<String, Object>> fence(Map<String, Object> place) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object corner : (List<?>) place.getOrDefault("geofence", List.of())) {
            List<?> c = (List<?>) corner;
            out.add(obj("latitude", ((Number) c.get(0)).doubleValue(), "longitude", ((Number) c.get(1)).doubleValue()));
        }
        return out;
    }

    /** Point in polygon (ray casting) over the place's geofence. */
    private static boolean inside(Map<String, Object> place, double lat, double lng) {
        List<Map<String, Object>> f = fence(place);
        boolean in = false;
        for (int i = 0, j = f.size() - 1; i < f.size(); j = i++) {
            double yi = (double) f.get(i).get("latitude"), xi = (double) f.get(i).get("longitude");
            double yj = (double) f.get(j).get("latitude"), xj = (double) f.get(j).get("longitude");
            if ((yi > lat) != (yj > lat) && lng < (xj - xi) * (lat - yi) / (yj - yi) + xi) in = !in;
        }
        return in;
    }

    static double miles(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 3958.8 * 2 * Math.asin(Math.sqrt(h));
    }

    /** Whole years since a yyyy-MM-dd birth date; -1 when it doesn't parse. */
    private static int age(String dob) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            f.setLenient(false);
            Calendar born = Calendar.getInstance(), today = Calendar.getInstance();
            born.setTime(f.parse(dob));
            int years = today.get(Calendar.YEAR) - born.get(Calendar.YEAR);
            return today.get(Calendar.DAY_OF_YEAR) < born.get(Calendar.DAY_OF_YEAR) ? years - 1 : years;
        } catch (ParseException e) {
            return -1;
        }
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Double.compare(i < x.length ? parse(x[i]) : 0, i < y.length ? parse(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    private static long now() {
        return System.currentTimeMillis();
    }

    private static String format(String pattern, long ms) {
        return new SimpleDateFormat(pattern, Locale.US).format(ms);
    }

    static String stamp(long ms) {
        return format("yyyy-MM-dd HH:mm:ss", ms);
    }

    static String date(long ms) {
        return format("yyyy-MM-dd", ms);
    }

    static String time(long ms) {
        return format("HH:mm", ms);
    }

    static String duration(int minutes) {
        return minutes / 60 + ":" + String.format("%02d", minutes % 60);
    }

    static double round(double x) {
        return Math.round(x * 100) / 100.0;
    }

    static String money(double x) {
        return String.format(Locale.US, "%.2f", x);
    }

    static String yes(boolean b) {
        return b ? "1" : "0";
    }

    static String hex(int bytes) {
        byte[] b = new byte[bytes];
        BackendServer.RANDOM.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }
}
