package com.sj33333.wisdomtown.daliang.aes;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts server replies: Base64 of a 16-byte IV followed by the AES/CBC/PKCS5Padding cipher text
 * of the UTF-8 reply. The key is the string resource msg_crypt_key (16, 24 or 32 bytes).
 */
public class MsgCrypt {
    private final SecretKeySpec key;

    public MsgCrypt(String key) {
        this.key = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
    }

    public String decrypt(String msg) throws GeneralSecurityException {
        byte[] data = Base64.decode(msg, Base64.DEFAULT);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(data, 0, 16));
        return new String(cipher.doFinal(data, 16, data.length - 16), StandardCharsets.UTF_8);
    }
}
