/*
 * Fetches the license bytes from the server, checks their SHA1-with-RSA signature against a Base64
 * X.509 public key read from a classpath resource, and parses the text into key/value properties
 * held in static fields. A license is plain text, then a final "<FingerPrint>" tag, then the
 * signature written as a bracketed, comma-separated list of signed byte values. The getters call
 * initLicense lazily while the cache is empty. clearCache, registered with MainUIActionManager
 * when the class loads, resets both fields so the next getter fetches again.
 * validateLicense(byte[]) also checks candidate text before upload, and main prints a new key
 * pair.
 */
package com.obriren.bb2.gui.company.license;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.main.MainUIActionManager;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;

import java.io.DataInputStream;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.StringTokenizer;

import twaver.TWaverUtil;

public class LicenseUtil {

    private static final String PublicKeyURL = "/public.key.dat";
    private static final String FingerprintTag = "<FingerPrint>";
    private static final String Key_Algorithm = "RSA";
    private static final String Signature_Algorithm = "SHA1WithRSA";
    public static final String CharsetName = "UTF8";
    public static final String ModuleTreeFilter = "ModuleTreeFilter";

    /**
     * Null means not yet loaded. licenseData stays null when the server has no license, so
     * getLicenseData then fetches again on each call.
     */
    private static byte[] licenseData = null;
    private static HashMap<String, String> properties = null;

    public static byte[] getLicenseData() throws Exception {
        if (licenseData == null)
            initLicense();
        return licenseData;
    }

    static {
        // Registered by method name, once, when the class is first initialised.
        MainUIActionManager.registerCache(LicenseUtil.class, "clearCache");
    }

    public static String getModuleTreeFilter() throws Exception {
        return getLicenseProperty(ModuleTreeFilter);
    }

    private static void initLicense() throws Exception {
        // properties is assigned before the fetch. A failed fetch or signature check therefore
        // leaves an empty, non-null map, and the property getters return nothing without fetching
        // again until clearCache runs.
        properties = new HashMap<String, String>();
        licenseData = CompanySettingServerActionManager.getInstance().getLicense();
        if (licenseData != null) {
            if (!validateLicense())
                throw new Exception("Bad License: Fingerprint does not match license content.");
            // Splits on whitespace, so each property must be one token with no spaces, and "//"
            // cuts off the rest of the token. For example, "edition=Pro//note" gives key "edition"
            // and value "Pro". Tokens with no "=", such as the fingerprint token, are dropped.
            StringTokenizer token = new StringTokenizer(new String(licenseData, CharsetName));
            while (token.hasMoreTokens()) {
                String property = token.nextToken().trim();
                int tailIndex = property.indexOf("//");
                if (tailIndex != -1)
                    property = property.substring(0, tailIndex);
                // Splits at the first "=" only, so "a=b=c" gives key "a" and value "b=c".
                int keyIndex = property.indexOf("=");
                if (keyIndex != -1) {
                    String key = property.substring(0, keyIndex);
                    key = key.trim();
                    String value = property.substring(property.indexOf("=") + 1);
                    value = value.trim();
                    // If a key repeats, the later value replaces the earlier one.
                    properties.put(key, value);
                }
            }
        }
    }

    public static void clearCache() {
        licenseData = null;
        properties = null;
    }


    /**
     * Returns the cached map itself, so callers see the same instance until clearCache.
     */
    public static HashMap getLicenseProperties() throws Exception {
        if (properties == null)
            initLicense();
        return properties;
    }

    /**
     * Returns null for a key the license does not contain.
     */
    public static String getLicenseProperty(String key) throws Exception {
        if (properties == null)
            initLicense();
        Object value = properties.get(key);
        if (value != null)
            return value.toString();
        return null;
    }

    private static String readLicensePlainText(byte[] licenseData) throws Exception {
        String fileContent = new String(licenseData, CharsetName);
        // Zero-length data is rejected here, before the tag search.
        if (fileContent == null || fileContent.length() == 0) {
            throw new Exception("Empty License");
        }
        // lastIndexOf is used so that only the final tag separates text from signature, and
        // earlier occurrences stay part of the signed text.
        int index = fileContent.lastIndexOf(FingerprintTag);
        if (index == -1) {
            throw new Exception("Bad License: Can not find fingerprint information in license.");
        }
        // For "a=1\n<FingerPrint>[5,-3]", this keeps "a=1\n", and the newline is then removed,
        // leaving "a=1".
        String licensePlainText = fileContent.substring(0, index);
        if (licensePlainText.endsWith("\n"))
            licensePlainText = licensePlainText.substring(0, licensePlainText.length() - 1);
        if (licensePlainText.startsWith("\r"))
            licensePlainText = licensePlainText.substring(0, licensePlainText.length() - 1);
        return licensePlainText;
    }

    private static PublicKey getPublicKey() throws Exception {
        InputStream input = LicenseUtil.class.getResourceAsStream(PublicKeyURL);
        DataInputStream dataInput = new DataInputStream(input);
        // The buffer is sized by available() and filled with one readFully call before Base64
        // decoding.
        byte[] keyData = new byte[dataInput.available()];
        dataInput.readFully(keyData);
        dataInput.close();
        keyData = TWaverUtil.decodeBase64Buffer(keyData);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyData);
        KeyFactory keyFactory = KeyFactory.getInstance(Key_Algorithm);
        PublicKey key = keyFactory.generatePublic(keySpec);
        return key;
    }

    private static String readLicenseFingerprint(byte[] licenseData) throws Exception {
        try {
            String fileContent = new String(licenseData, CharsetName);
            int index = fileContent.lastIndexOf(FingerprintTag) - 2;
            // The fingerprint is everything after the last tag, for example "[5,-3]".
            index = fileContent.lastIndexOf(FingerprintTag) + FingerprintTag.length();
            return fileContent.substring(index);
        } catch (Exception ex) {
            throw new Exception("Error occur when read lincense finger print.");
        }
    }

    private static byte[] toByteArray(String byteArrayString) throws Exception {
        try {
            // Drops the first and last characters, which are the brackets, so "[12,-7,0]" becomes
            // the bytes 12, -7 and 0.
            byteArrayString = byteArrayString.substring(1, byteArrayString.length() - 1);
            StringTokenizer token = new StringTokenizer(byteArrayString, ",");
            int count = token.countTokens();
            byte[] data = new byte[count];
            int i = 0;
            while (token.hasMoreTokens()) {
                String segment = token.nextToken().trim();
                // Each value must lie in the signed byte range -128 to 127. Anything else fails
                // parsing and is rethrown with the parser's message.
                byte b = Byte.valueOf(segment).byteValue();
                data[i] = b;
                i++;
            }
            return data;
        } catch (Exception ex) {
            throw new Exception("Error occur when parsing license:" + ex.getMessage());
        }
    }

    public static boolean validateLicense() throws Exception {
        // Checks the cached bytes; initLicense calls this right after fetching them.
        return validateLicense(licenseData);
    }

    /**
     * Returns false when the signature does not match the text. A missing tag, a malformed byte
     * list or an unreadable key throws instead.
     */
    public static boolean validateLicense(byte[] data) throws Exception {
        PublicKey publicKey = getPublicKey();
        String plainText = readLicensePlainText(data);
        String fingerprint = readLicenseFingerprint(data);
        byte[] fingerprintData = toByteArray(fingerprint);
        Signature signature = Signature.getInstance(Signature_Algorithm);
        signature.initVerify(publicKey);
        // The signature covers the UTF-8 bytes of the plain text as cut by readLicensePlainText,
        // not the raw license bytes.
        signature.update(plainText.getBytes(CharsetName));
        return signature.verify(fingerprintData);
    }

    public static boolean isFreeVersion() {
        try {
            // Returns true only when the "version" property equals "Enterprise", ignoring case. A
            // missing property causes an exception here, which is shown to the user and gives
            // false.
            return LicenseUtil.getLicenseProperty("version").equalsIgnoreCase("Enterprise");
        } catch (Exception e) {
            e.printStackTrace();
            ClientUtil.showException(e);
            return false;
        }
    }

    /**
     * Creates a 1024-bit RSA key pair and prints both keys Base64-encoded to standard output. The
     * public key printed is in the form getPublicKey decodes.
     */
    public static void generater() {
        try {
            KeyPairGenerator keygen = KeyPairGenerator.getInstance("RSA");
            SecureRandom secrand = new SecureRandom();
            keygen.initialize(1024, secrand);
            KeyPair keys = keygen.genKeyPair();
            PublicKey pubkey = keys.getPublic();
            PrivateKey prikey = keys.getPrivate();
            String pubKey = TWaverUtil.encodeBase64Buffer(pubkey.getEncoded());
            String priKey = TWaverUtil.encodeBase64Buffer(prikey.getEncoded());
            System.out.println("pubKey = " + new String(pubKey));
            System.out.println("priKey = " + new String(priKey));
        } catch (Exception e) {
            System.out.println("Generate KeyPair Failed!");
            e.printStackTrace();
        }
    }

    public static void main(String[] args) {
        generater();
    }
}
