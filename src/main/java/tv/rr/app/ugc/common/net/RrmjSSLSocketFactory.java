/*
 * Builds a TLS socket factory that trusts one certificate read from an app raw resource. readCert
 * parses the certificate, buildKeyStore puts it into an empty key store, and buildSSLSocketFactory
 * feeds that store to a TrustManagerFactory and then to a TLS SSLContext. Checked exceptions at
 * each step are printed and the next step runs with whatever value was built.
 */
package tv.rr.app.ugc.common.net;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public class RrmjSSLSocketFactory {

	private static KeyStore buildKeyStore(Context context, int raw) throws KeyStoreException,
			NoSuchAlgorithmException, IOException {
		final KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
		try {
			// Loading with null stream and password creates an empty store, which must happen
			// before any entry is added.
			keyStore.load(null, null);
			keyStore.setCertificateEntry("ca", readCert(context, raw));
		} catch (CertificateException e) {
			e.printStackTrace();
		}
		return keyStore;
	}

	public static SSLSocketFactory buildSSLSocketFactory(Context context, final int raw) {
		SSLContext sslContext = null;

		KeyStore keyStore = null;
		try {
			keyStore = buildKeyStore(context, raw);
		} catch (KeyStoreException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		final String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
		TrustManagerFactory tmf = null;
		try {
			tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
			// The trust managers accept only chains that lead to certificates in this store, which
			// holds just the "ca" entry.
			tmf.init(keyStore);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (KeyStoreException e) {
			e.printStackTrace();
		}
		try {
			sslContext = SSLContext.getInstance("TLS");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		try {
			// No key managers are given, so no client certificate is offered; a null SecureRandom
			// makes the platform pick its default.
			sslContext.init(null, tmf.getTrustManagers(), null);
		} catch (KeyManagementException e) {
			e.printStackTrace();
		}

		return sslContext.getSocketFactory();
	}

	private static Certificate readCert(Context context, int raw) {
		final InputStream inputStream = context.getResources().openRawResource(raw);
		Certificate ca = null;
		try {
			// Parses one X.509 certificate from the raw resource; on a parse error it is printed
			// and null is returned.
			ca = CertificateFactory.getInstance("X.509").generateCertificate(inputStream);
		} catch (CertificateException e) {
			e.printStackTrace();
		} finally {
			try {
				inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return ca;

	}
}
