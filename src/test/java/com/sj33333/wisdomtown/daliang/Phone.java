package com.sj33333.wisdomtown.daliang;

import com.sj33333.wisdomtown.daliang.Util.AppUtil;

import java.io.PrintStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.RuntimeEnvironment;

/**
 * The user's phone: no SMS is sent, so the codes are read from the backend stand-in's log
 * ("SMS code for <mobile>: <code>").
 */
public final class Phone {
    private static final Map<String, String> sms = new ConcurrentHashMap<>();
    private static boolean listening;

    /** Starts reading the log; call before a code is asked for. */
    public static synchronized void listen() {
        if (listening) {
            return;
        }
        listening = true;
        System.setOut(new PrintStream(System.out, true) {
            @Override
            public void println(String line) {
                if (line != null && line.contains("SMS code for ")) {
                    String[] words = line.split("[ :]+");
                    sms.put(words[words.length - 2], words[words.length - 1]);
                }
                super.println(line);
            }
        });
    }

    /** The last code sent to mobile, null before any. */
    public static String sms(String mobile) {
        return sms.get(mobile);
    }

    /** Signs in through the app's own calls, as LoginActivity does, and stores the token. */
    public static String signIn(String mobile) {
        listen();
        App.apiService.getCode(mobile).blockingFirst();
        String token = App.apiService.login(AppUtil.getHeaderMap(RuntimeEnvironment.getApplication()), mobile, sms(mobile))
                .blockingFirst().getToken();
        AppUtil.setUserLoginState(RuntimeEnvironment.getApplication(), token);
        return token;
    }
}
