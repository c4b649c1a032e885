// Stand-in for the VPN SDK's partner backend: answers from servers.json beside this class.
package com.anchorfree.partner.api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.anchorfree.partner.api.response.CredentialsServer;
import com.anchorfree.sdk.exceptions.PartnerApiException;
import com.google.gson.Gson;
import com.anchorfree.partner.api.auth.AuthMethod;
import com.anchorfree.partner.api.data.Country;
import com.anchorfree.partner.api.response.AvailableCountries;
import com.anchorfree.partner.api.response.User;
import com.anchorfree.vpnsdk.callbacks.Callback;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;


public class PartnerBackend {
    private static List<CredentialsServer> servers;

    private final ClientInfo clientInfo;
    private boolean loggedIn;

    public PartnerBackend(ClientInfo clientInfo) {
        this.clientInfo = clientInfo;
    }

    /** Login: succeeds with a non-empty carrier id, else fails with "NOT_AUTHORIZED". */
    public void login(AuthMethod authMethod, Callback<User> callback) {
        post(() -> {
            if (TextUtils.isEmpty(clientInfo.getCarrierId())) {
                callback.a(new PartnerApiException("NOT_AUTHORIZED"));
            } else {
                loggedIn = true;
                callback.b(new User());
            }
        });
    }

    /** The countries of the data file, in its order; fails with "NOT_AUTHORIZED" before login. */
    public void countries(Callback<AvailableCountries> callback) {
        post(() -> {
            if (!loggedIn) {
                callback.a(new PartnerApiException("NOT_AUTHORIZED"));
                return;
            }
            Set<String> codes = new LinkedHashSet<>();
            for (CredentialsServer server : all()) {
                codes.add(server.getCountry());
            }
            List<Country> countries = new ArrayList<>();
            for (String code : codes) {
                countries.add(new Country(code));
            }
            callback.b(new AvailableCountries(countries));
        });
    }

    /** isLoggedIn. */
    public void isLoggedIn(Callback<Boolean> callback) {
        post(() -> callback.b(loggedIn));
    }

    /** The servers of a country; an empty country is the optimal one, the data's first country. */
    public static List<CredentialsServer> servers(String country) {
        String code = TextUtils.isEmpty(country) ? all().get(0).getCountry() : country;
        List<CredentialsServer> found = new ArrayList<>();
        for (CredentialsServer server : all()) {
            if (server.getCountry().equals(code)) {
                found.add(server);
            }
        }
        return found;
    }

    private static synchronized List<CredentialsServer> all() {
        if (servers == null) {
            try (Reader reader = new InputStreamReader(
                    PartnerBackend.class.getResourceAsStream("servers.json"), StandardCharsets.UTF_8)) {
                servers = Arrays.asList(new Gson().fromJson(reader, CredentialsServer[].class));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return servers;
    }

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
