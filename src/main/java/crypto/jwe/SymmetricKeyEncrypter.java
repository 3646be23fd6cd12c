/*
 * Encrypts JWE content with a secret key that is used directly as the content key. Only the DIRECT
 * algorithm is accepted, and the header's declared key length must equal the key's bit length.
 * JweEncryptionUtil then encrypts the content with that key and the configured provider.
 */
package crypto.jwe;

import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.KeyLengthException;
import com.nimbusds.jose.util.IntegerOverflowException;

import javax.crypto.SecretKey;

import jwe.JweAlgorithm;
import jwe.JweEncrypter;
import jwe.JweEncryptionResult;
import jwe.JweHeader;
import jwe.JweObject;
import jwe.crypto.BaseJweEncrypter;
import jwe.crypto.JweEncryptionUtil;
import jwe.provider.CryptoProvider;

public class SymmetricKeyEncrypter extends BaseJweEncrypter implements JweEncrypter {
    @Override
    public JweEncryptionResult encrypt(final JweObject jweObject,
                                       final byte[] clearText)
                throws JOSEException {

        final JweAlgorithm alg = (JweAlgorithm) jweObject.algorithm;
        if (!alg.equals(JweAlgorithm.DIRECT)) {
            throw new JOSEException(unnamed.SharedUtils.unsupportedAlgorithmMessage(alg, supportedAlgorithms));
        }

        final JweHeader headerHased = jweObject.header;
        final int headerKeyLength = headerHased.keyLength;
        final SecretKey secretKey = this.secretKey;

        final byte[] encoded = secretKey.getEncoded();
        final int keyBitLength;
        // A key with no encoded form counts as 0 bits, so it passes only when the header declares
        // a key length of 0.
        if (encoded == null) {
            keyBitLength = 0;
        } else {
            // The length is computed as a long: a 16-byte key gives 128 bits, and a result that
            // does not fit in an int throws instead of wrapping.
            final long bitLength = encoded.length * 8L;
            keyBitLength = (int) bitLength;
            if (keyBitLength != bitLength) {
                throw new IntegerOverflowException();
            }
        }
        if (!(headerKeyLength == keyBitLength)) {
            throw new KeyLengthException(headerHased.keyLength, headerHased);
        }

        return JweEncryptionUtil.encryptContent(
                jweObject,
                clearText,
                secretKey,
                null,
                (CryptoProvider) provider);
    }

    protected SymmetricKeyEncrypter() {
        super(null);
    }
}
