/*
 * Checks the crypto module in both directions. It encrypts a string with the public key built into
 * the module, and it decrypts with a private key the caller passes in Base64. The test makes its
 * own RSA key pair and encrypts with the JDK. It then expects the module either to recover the
 * text or to return an empty string.
 */
package com.qx.qmflh.module.crypto;

import static org.junit.Assert.assertEquals;

import com.qx.app.utils.Base64Utils;
import com.qx.qmflh.module.ReactModuleTestCase;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;

import javax.crypto.Cipher;

public class QxCryptoTest extends ReactModuleTestCase {

    @Test
    public void encryptsWithTheEmbeddedKeyAndDecryptsWithTheCallersKey() throws Exception {
        CryptoModule crypto = host.module(new CryptoPackage(), CryptoModule.class);
        String[] out = new String[3];
        crypto.encrypt("13800000000", args -> out[0] = (String) args[0]);
        // One block of the embedded 1024-bit key.
        assertEquals(128, Base64Utils.decode(out[0]).length);

        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        Cipher cipher = Cipher.getInstance("RSA");
        cipher.init(Cipher.ENCRYPT_MODE, pair.getPublic());
        String secret = Base64Utils.encode(cipher.doFinal("领券 token".getBytes(StandardCharsets.UTF_8)));

        // The key is passed as Base64 of the private key's PKCS#8 encoding, which is what
        // getEncoded yields for an RSA private key.
        crypto.decrypt(secret, Base64Utils.encode(pair.getPrivate().getEncoded()), args -> out[1] = (String) args[0]);
        // A key string that cannot decrypt this text gives an empty string, not an error.
        crypto.decrypt(secret, "bm90IGEga2V5", args -> out[2] = (String) args[0]);
        assertEquals("领券 token", out[1]);
        assertEquals("", out[2]);
    }
}
