/*
 * Exposes RSA encryption and decryption to React Native JavaScript under the module name QxCrypto.
 * JavaScript calls encrypt with plain text, which is encrypted with the embedded public key and
 * handed back Base64-encoded through the callback. decrypt takes Base64 cipher text together with
 * a Base64 PKCS#8 private key supplied by the caller. Both private helpers catch every exception
 * and return an empty string, so the callback receives a string either way, and a failed operation
 * cannot be told apart from an empty result.
 */
package com.qx.qmflh.module.crypto;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.qx.app.utils.Base64Utils;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class CryptoModule extends ReactContextBaseJavaModule {

    private final ReactApplicationContext reactContext;

    /**
     * Base64 text of an X.509 SubjectPublicKeyInfo encoding; RSAEncrypt decodes it into the public
     * key that encrypt uses on every call.
     */
    private static final String publicKeyStr =
            "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCPXxZtrrE3DWkQpDlufv0R93HNSzrh" +
                    "K8dEh/x1yWiSm5GKCVcJynAR7H8RTJPZ1LzYPHmr0EdczWwucMZEAPDWm7HiU5zFQjDp" +
                    "aahV3RQCwH7BFAm9AqmtuREkub8eyThROarl7ifRcHUeEWaQOIzKBki4ICQMCdya3V6e" +
                    "5IBBXQIDAQAB";

    public CryptoModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    /**
     * Rebuilds the private key from its Base64 PKCS#8 encoding, Base64-decodes the cipher text and
     * decrypts it in one doFinal call. Bad Base64, a wrong key or mismatched padding are all
     * logged and turned into an empty string.
     */
    private String RSADecrypt(String encryptedText, String privateKeyStr) {
        try {
            byte[] privateKeyByte = Base64Utils.decode(privateKeyStr);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(privateKeyByte);
            RSAPrivateKey privateKey = (RSAPrivateKey) keyFactory.generatePrivate(pkcs8KeySpec);

            byte[] encryptedTextBytes = Base64Utils.decode(encryptedText);
            Cipher cipher = Cipher.getInstance("RSA");
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            // The decrypted bytes become a String through the platform default charset, with no
            // explicit charset given.
            return new String(cipher.doFinal(encryptedTextBytes));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Builds the public key from its X.509 encoding, encrypts the UTF-8 bytes of the text in a
     * single doFinal and Base64-encodes the output. Input longer than one RSA block throws, and
     * the caller then gets an empty string.
     */
    private String RSAEncrypt(String plainText, String publicKeyStr) {
        try {
            byte[] publicKeyByte = Base64Utils.decode(publicKeyStr);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(publicKeyByte);
            RSAPublicKey publicKey = (RSAPublicKey) keyFactory.generatePublic(x509EncodedKeySpec);

            Cipher cipher = Cipher.getInstance("RSA");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            return Base64Utils.encode(cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The outer try is a second guard, since RSADecrypt already catches Exception; when the
     * callback fires, plainText holds either the decrypted text or an empty string.
     */
    @ReactMethod
    public void decrypt(String encryptedText, String privateKeyStr, Callback callback) {
        String plainText = "";
        try {
            plainText = this.RSADecrypt(encryptedText, privateKeyStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        callback.invoke(plainText);
    }

    /**
     * The key is fixed to publicKeyStr, so JavaScript cannot choose which key encrypts its text.
     */
    @ReactMethod
    public void encrypt(String plainText, Callback callback) {
        String encryptedText = "";
        try {
            encryptedText = this.RSAEncrypt(plainText, publicKeyStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        callback.invoke(encryptedText);
    }

    @Override
    public String getName() {
        return "QxCrypto";
    }

}
