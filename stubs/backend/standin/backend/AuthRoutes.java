package standin.backend;

import com.google.gson.JsonObject;

import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.time.Instant;
import java.util.Base64;

import javax.crypto.Cipher;

import standin.backend.StandInBackend.HttpError;
import standin.backend.StandInBackend.Req;
import standin.backend.State.Account;
import standin.backend.State.Device;
import standin.backend.State.Session;

/**
 * Sign-in of the stand-in backend (AuthService, signOut): a plain stand-in that knows the data
 * file's accounts. The login form's credentials come RSA-encrypted with the key published here.
 */
final class AuthRoutes {
    private static final String KEY_ID = "standin-key-1";
    private static KeyPair keys;

    private AuthRoutes() {
    }

    static void register(StandInBackend s) {
        State st = s.state;
        s.open("GET", "v1/authentication/publickey", r -> StandInBackend.data(J.o("publicKey",
                Base64.getEncoder().encodeToString(keys().getPublic().getEncoded()), "keyId", KEY_ID)));

        s.open("POST", "v1/authentication/login", r -> {
            JsonObject d = r.data();
            String keyId = J.str(d, "keyIndex", "keyId");
            if (keyId != null && !KEY_ID.equals(keyId)) {
                throw new HttpError(400, "UMS-1024", "unknown key " + keyId);
            }
            String plain = decrypt(J.str(d, "credentials", "credential"));
            int bar = plain.indexOf('|');
            if (bar < 0) {
                throw new HttpError(400, "UMS-1023", "credentials must be e-mail|password");
            }
            Account a = st.accountByEmail(plain.substring(0, bar));
            if (a == null || !a.password.equals(plain.substring(bar + 1))) {
                throw new HttpError(401, "UMS-1023", "e-mail or password is wrong");
            }
            return StandInBackend.data(signIn(s, a, J.obj(d, "device"), J.str(d, "pcId")));
        });

        // Web sign-in: the page at signinUrl signs in and leaves a one-time token for the activation id.
        s.open("POST", "v1/authentication/sso/web-initiate", r -> {
            JsonObject d = r.data();
            String activation = J.str(d, "activationId");
            if (activation == null || activation.isEmpty()) {
                activation = State.token();
            }
            st.activations.putIfAbsent(activation, "");
            String web = s.baseUrl() + "/web/";
            return StandInBackend.data(J.o("status", "INITIATED", "signinUrl", web + "signin?activationId=" + activation,
                    "findIdUrl", web + "help/find-id", "findPasswordUrl", web + "help/find-password",
                    "2FASelectUrl", web + "help/two-factor", "2FAInputUrl", web + "help/two-factor"));
        });

        s.open("POST", "v1/authentication/sso/initiate", r -> {
            String activation = J.str(r.data(), "activationId");
            String token = activation == null ? null : st.activations.get(activation);
            if (token == null) {
                throw new HttpError(404, "UMS-1026", "no sign-in under way for " + activation);
            }
            return StandInBackend.data(J.o("activationId", activation, "ssoToken", token.isEmpty() ? null : token));
        });

        s.open("POST", "v1/authentication/sso/exchange", r ->
                exchange(s, J.str(r.data(), "ssoToken", "token"), J.obj(r.data(), "device"), null));
        s.open("POST", "v1/authentication/sso/web-exchange", r -> {
            JsonObject d = r.data();
            JsonObject device = J.o("deviceId", J.str(d, "uuid", "deviceId"), "os", J.str(d, "os", "deviceOs"));
            return exchange(s, J.str(d, "token", "ssoToken"), device, J.str(d, "pcid", "pcId"));
        });
        s.open("POST", "v1/authentication/sso/auto-login", r -> {
            JsonObject d = r.data();
            return exchange(s, J.str(d, "token", "oneTimeToken"), J.obj(d, "device"), J.str(d, "pcid", "pcId"));
        });

        s.on("POST", "v1/oauth2/userinfo", r -> StandInBackend.data(ssoOutput(s, r.account, r.session)));

        s.open("POST", "v1/authentication/sso/refresh-token", r -> {
            String refresh = J.str(r.data(), "refreshToken");
            Session old = refresh == null ? null : st.byRefreshToken.remove(refresh);
            if (old == null) {
                throw new HttpError(401, "UMS-1017", "refresh token not found or already used");
            }
            st.sessions.remove(old.accessToken);
            old.accessToken = State.token();
            old.refreshToken = State.token();
            st.sessions.put(old.accessToken, old);
            st.byRefreshToken.put(old.refreshToken, old);
            return StandInBackend.data(J.o("accessToken", old.accessToken, "refreshToken", old.refreshToken));
        });

        s.on("POST", "v1/authentication/signout", r -> {
            st.sessions.remove(r.session.accessToken);
            st.byRefreshToken.remove(r.session.refreshToken);
            return StandInBackend.Raw.empty(204);
        });
    }

    private static Object exchange(StandInBackend s, String token, JsonObject device, String pcId) {
        String accountId = token == null ? null : s.state.oneTimeTokens.remove(token);
        if (accountId == null) {
            throw new HttpError(401, "UMS-9408", "sign-in token is unknown or used");
        }
        s.state.activations.values().removeIf(token::equals);
        return StandInBackend.data(signIn(s, s.state.accounts.get(accountId), device, pcId));
    }

    /** A new session and device of the account; members only. */
    static JsonObject signIn(StandInBackend s, Account a, JsonObject device, String pcId) {
        if (!a.member) {
            throw new HttpError(403, "UMS-1008", "the account has no membership");
        }
        State st = s.state;
        Device dev = new Device();
        dev.signature = State.token();
        dev.id = device == null || J.str(device, "deviceId", "id") == null ? dev.signature : J.str(device, "deviceId", "id");
        dev.name = J.str(device, "name");
        dev.model = J.str(device, "model");
        dev.os = J.str(device, "os");
        dev.osVersion = J.str(device, "osVersion");
        dev.type = J.str(device, "type");
        dev.pushId = J.str(device, "pushId");
        dev.lastLogin = Instant.now();
        a.devices.values().removeIf(d -> d.id.equals(dev.id));
        a.devices.put(dev.signature, dev);
        Session session = new Session();
        session.accountId = a.id;
        session.accessToken = State.token();
        session.refreshToken = State.token();
        session.deviceSignature = dev.signature;
        session.pcId = pcId == null ? "pc-" + a.memberSrl : pcId;
        st.sessions.put(session.accessToken, session);
        st.byRefreshToken.put(session.refreshToken, session);
        return ssoOutput(s, a, session);
    }

    static JsonObject ssoOutput(StandInBackend s, Account a, Session session) {
        boolean agreed = a.termsAgreed();
        return J.o("accessToken", session.accessToken, "refreshToken", session.refreshToken, "pcId", session.pcId,
                "deviceSignature", session.deviceSignature, "tnc", s.render.tnc(a, agreed),
                "coreToken", "", "coreAccessToken", "", "coreRefreshToken", "", "nonce", State.token());
    }

    /** A one-time sign-in token of the account (web sign-in, chromecast init, device link). */
    static String oneTimeToken(StandInBackend s, Account a) {
        String token = State.token();
        s.state.oneTimeTokens.put(token, a.id);
        return token;
    }

    static synchronized KeyPair keys() throws GeneralSecurityException {
        if (keys == null) {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(2048);
            keys = g.generateKeyPair();
        }
        return keys;
    }

    /** Decrypts Base64 RSA ciphertext of the published key (PKCS#1 v1.5, or OAEP with SHA-1 or SHA-256). */
    static String decrypt(String base64) throws GeneralSecurityException {
        if (base64 == null) {
            throw new HttpError(400, "UMS-1023", "no credentials");
        }
        byte[] cipherText;
        try {
            String clean = base64.replaceAll("\\s", "");
            cipherText = clean.contains("-") || clean.contains("_")
                    ? Base64.getUrlDecoder().decode(clean) : Base64.getDecoder().decode(clean);
        } catch (IllegalArgumentException e) {
            throw new HttpError(400, "UMS-1023", "credentials are not Base64");
        }
        for (String transform : new String[]{"RSA/ECB/PKCS1Padding", "RSA/ECB/OAEPWithSHA-1AndMGF1Padding",
                "RSA/ECB/OAEPWithSHA-256AndMGF1Padding"}) {
            try {
                Cipher c = Cipher.getInstance(transform);
                c.init(Cipher.DECRYPT_MODE, keys().getPrivate());
                return new String(c.doFinal(cipherText), java.nio.charset.StandardCharsets.UTF_8);
            } catch (GeneralSecurityException e) {
                // try the next padding
            }
        }
        throw new HttpError(400, "UMS-1023", "credentials are not encrypted with the published key");
    }
}
