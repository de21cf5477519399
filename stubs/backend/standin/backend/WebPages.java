package standin.backend;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;
import java.util.Map;

import standin.backend.Catalog.Channel;
import standin.backend.Catalog.Title;
import standin.backend.StandInBackend.HttpError;
import standin.backend.StandInBackend.Raw;
import standin.backend.State.Account;

/**
 * The web pages the app opens in a browser or web view (sign-in, terms, age check, ticket check,
 * checkout), and the images and media files of the stand-in backend.
 */
final class WebPages {
    private WebPages() {
    }

    static void register(StandInBackend s) {
        s.open("GET", "img/{kind}/{file}", r -> {
            String name = r.p("file").replaceFirst("\\.png$", "");
            boolean wide = !r.p("kind").contains("poster") && !r.p("kind").contains("avatar");
            return new Raw(200, "image/png", Media.png(r.p("kind") + "/" + name, wide ? 32 : 18, wide ? 18 : 27),
                    Map.of("Cache-Control", "max-age=86400"));
        });
        s.open("GET", "media/{file}", r -> {
            String file = r.p("file");
            int dot = file.lastIndexOf('.');
            String id = dot < 0 ? file : file.substring(0, dot);
            String of = id.startsWith("clip-") ? id.substring(5) : id;
            long ms;
            String name;
            if (id.equals("preroll")) {
                ms = J.integer(s.catalog.raw, "prerollSeconds") * 1000L;
                name = "Pre-roll";
            } else if (s.catalog.titles.containsKey(of)) {
                Title t = s.catalog.titles.get(of);
                ms = id.startsWith("clip-") ? 90_000 : t.runtime * 1000;
                name = t.title;
            } else if (s.catalog.events.containsKey(of)) {
                Catalog.Event e = s.catalog.events.get(of);
                ms = id.startsWith("clip-") ? 90_000 : Duration.between(e.start, e.end).toMillis();
                name = e.title;
            } else {
                throw new HttpError(404, "MEDIA-4040", "no media " + file);
            }
            if (file.endsWith(".vtt")) {
                return new Raw(200, "text/vtt; charset=utf-8", Media.vtt(name, ms).getBytes(StandardCharsets.UTF_8), Map.of());
            }
            return new Raw(200, "video/mp4", Media.mp4(ms), Map.of());
        });

        // web sign-in (SsoWebInitiateData.signinUrl): checks the password, then hands the app a one-time token
        s.open("GET", "web/signin", r -> Raw.html(page("Sign in",
                "<form method='post' action='/web/signin'>"
                        + hidden("activationId", r.q("activationId", "")) + hidden("rtnUrl", r.q("rtnUrl", ""))
                        + "<label>E-mail <input name='email' type='email'></label><br>"
                        + "<label>Password <input name='password' type='password'></label><br>"
                        + "<button type='submit'>Sign in</button></form>")));
        s.open("POST", "web/signin", r -> {
            Map<String, String> f = r.form();
            Account a = s.state.accountByEmail(f.getOrDefault("email", ""));
            if (a == null || !a.password.equals(f.get("password"))) {
                return new Raw(401, "text/html; charset=utf-8", page("Sign in",
                        "<p id='error'>E-mail or password is wrong.</p><p><a href='/web/signin?activationId="
                                + esc(f.getOrDefault("activationId", "")) + "'>Try again</a></p>").getBytes(StandardCharsets.UTF_8), Map.of());
            }
            String token = AuthRoutes.oneTimeToken(s, a);
            String activation = f.getOrDefault("activationId", "");
            if (!activation.isEmpty()) {
                s.state.activations.put(activation, token);
            }
            String back = f.getOrDefault("rtnUrl", "");
            if (!back.isEmpty()) {
                return Raw.redirect(back + (back.contains("?") ? "&" : "?") + "token=" + token);
            }
            return Raw.html(page("Signed in", "<p>Signed in as " + esc(a.email) + ". Return to the app.</p>"
                    + "<p id='token' data-token='" + token + "'></p>"));
        });
        s.open("GET", "web/help/{page}", r -> Raw.html(page("Help",
                "<p>This stand-in keeps its accounts in catalog.json; there is no account recovery.</p>")));
        s.open("GET", "web/tnc/{name}", r -> Raw.html(page("Terms: " + r.p("name").replace('_', ' '),
                "<p>Terms of the stand-in backend. They bind nobody; they are here so that the app has a page to show.</p>")));

        // age check (AgeVerificationData): entering a birth year of an adult verifies the account for a year
        s.open("GET", "web/age-verification", r -> Raw.html(page("Age verification",
                "<form method='post' action='/web/age-verification'>" + hidden("account", r.q("account", ""))
                        + "<label>Year of birth <input name='birthYear' inputmode='numeric'></label>"
                        + "<button type='submit'>Verify</button></form>")));
        s.open("POST", "web/age-verification", r -> {
            Map<String, String> f = r.form();
            Account a = s.state.accounts.get(f.getOrDefault("account", ""));
            int year;
            try {
                year = Integer.parseInt(f.getOrDefault("birthYear", ""));
            } catch (NumberFormatException e) {
                year = Integer.MAX_VALUE;
            }
            int age = java.time.Year.now().getValue() - year;
            if (a == null || age < 19) {
                return Raw.redirect("/web/age-verification/failure");
            }
            a.ageVerifiedUntil = Instant.now().plus(Duration.ofDays(365));
            return Raw.redirect("/web/age-verification/success");
        });
        s.open("GET", "web/age-verification/{result}", r -> Raw.html(page("Age verification",
                "<p>" + ("success".equals(r.p("result")) ? "Verified." : "Not verified.") + "</p>")));
        s.open("GET", "web/ticket-verification", r -> Raw.html(page("Ticket download",
                "<p>Identity check for ticket " + esc(r.q("ticket", "")) + ".</p><p><a href='/web/ticket-verification/success'>Continue</a></p>")));
        s.open("GET", "web/ticket-verification/{result}", r -> Raw.html(page("Ticket download", "<p>" + esc(r.p("result")) + "</p>")));
        s.open("GET", "web/tickets/{id}", r -> Raw.html(page("Ticket " + esc(r.p("id")), "<p>Ticket details.</p>")));
        s.open("GET", "web/poll", r -> Raw.html(page("Vote", "<p>Voting page of " + esc(r.q("source", "")) + ".</p>")));
        s.open("GET", "web/{destination}", r -> Raw.html(page(r.p("destination").replace('-', ' '),
                "<p>Page " + esc(r.p("destination")) + " of the stand-in backend.</p>")));

        // checkout pages: they show prices and take no payment
        s.open("GET", "buy", r -> {
            StringBuilder sb = new StringBuilder("<ul>");
            for (Title t : s.catalog.topLevel) {
                if (t.tvod != null) {
                    sb.append("<li>").append(esc(t.title)).append(": ").append(esc(t.tvod.name())).append(", ")
                            .append(t.tvod.price()).append(" won</li>");
                }
            }
            return Raw.html(page("Rent or buy", sb.append("</ul>").append(unpaid()).toString()));
        });
        StandInBackend.Handler channels = r -> {
            StringBuilder sb = new StringBuilder("<ul>");
            for (Channel c : s.catalog.channels.values()) {
                sb.append("<li>").append(esc(c.title())).append(": ").append(c.price()).append(" won a month")
                        .append(c.trialDays() > 0 ? ", first " + c.trialDays() + " days free" : "").append("</li>");
            }
            return Raw.html(page("Channels", sb.append("</ul>").append(unpaid()).toString()));
        };
        s.open("GET", "buy/mobile/channel", channels);
        s.open("GET", "buy/mobile/channel/payment-edit", channels);
    }

    private static String unpaid() {
        return "<p id='unpaid'>Payment is not available here: nothing is charged and no purchase or subscription is made.</p>";
    }

    private static String page(String title, String body) {
        return "<!doctype html><html><head><meta charset='utf-8'><meta name='viewport' content='width=device-width'>"
                + "<title>" + esc(title) + "</title></head><body><h1>" + esc(title) + "</h1>" + body
                + "<footer><small>Stand-in backend</small></footer></body></html>";
    }

    private static String hidden(String name, String value) {
        return "<input type='hidden' name='" + name + "' value='" + esc(value) + "'>";
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;").replace("\"", "&quot;");
    }
}
