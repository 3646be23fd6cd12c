package app.serial2;

import android.net.Uri;
import android.os.Bundle;
import android.util.JsonReader;

import androidx.media3.common.l_2;
import androidx.media3.common.q_2;

import com.google.android.material.textfield.TextInputLayout;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.instabug.library.util.TimeUtils;

import dg.c0_2;

import sdk.config.SdkConfig;

import instabug.prefs.PrefsCacheHolder;

import screenshot.CaptureRunner;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kf.g0_2;

import prefs.PrefProperty;

/**
 * tag selects the branch in d(Bundle): 0 takes the first case and any other value the default
 * case. The other methods ignore it.
 */
public final class TaggedAdapter implements androidx.media3.common.d_2.a_2, TextInputLayout.f_2, ff.c_2.a_2,
    eg.a_2.a_3, hn.m_2.a_2, ir.a_2 {
  public final int tag;

  public TaggedAdapter(int tag) {
    this.tag = tag;
  }

  @Override
  public final List filterSessions(List sessions) {
   q20.l_2.g("sessions", sessions);
   ArrayList expiredSessions = CaptureRunner.extractNames(sessions);
   b20.m_2 lazyCache = PrefsCacheHolder.lazyCache;
   SdkConfig configurations = SdkConfig.instance;
   int sessionsCount = expiredSessions.size();
   boolean maxSessionReached = sessionsCount >= configurations.getMaxSessions();
   boolean isSyncIntervalElapsed = false;
   if (!maxSessionReached) {
     long timeCurrent = TimeUtils.currentTimeMillis();
     x20.m_2[] kPropertyArr = SdkConfig.properties;
     x20.m_2 prop = kPropertyArr[5];
     PrefProperty sharedPrefProperty = SdkConfig.cacheProperty;
     // Example: stored 600000 and now 1500000 give 900000 ms elapsed, which is 15 minutes.
     long elapsedTime = timeCurrent - ((Number) sharedPrefProperty.getValue(configurations, prop)).longValue();
     // A stored -1 marks first launch and counts as elapsed whatever the interval. It also makes
     // elapsedTime meaningless, so that value is ignored then.
     boolean isFirstAppLaunch = ((Number) sharedPrefProperty.getValue(configurations, kPropertyArr[5])).longValue() == -1;
     // toMinutes truncates, so 899999 ms counts as 14 minutes and does not satisfy a 15-minute
     // interval.
     if (isFirstAppLaunch || configurations.getSyncIntervalMinutes() <= TimeUnit.MILLISECONDS.toMinutes(elapsedTime)) {
       isSyncIntervalElapsed = true;
     }
     if (!isSyncIntervalElapsed && !configurations.isSyncForced()) {
       return c20.x_2.b;
     }
   }
   return sessions;
 }

  @Override
  public final Object readFrom(JsonReader reader) throws IOException {
    qg.d_2 sharedInstance = eg.a_2.a;
    reader.beginObject();
    String name = null;
    Integer importance = null;
    c0_2 frames = null;
    while (reader.hasNext()) {
      String key = reader.nextName();
      switch (key) {
        case "frames":
          ArrayList frameList = new ArrayList<>();
          reader.beginArray();
          while (reader.hasNext()) {
            // Frames are read one by one with eg.a_2.a and keep their JSON order.
            frameList.add(eg.a_2.a(reader));
          }
          reader.endArray();
          frames = new c0_2<>(frameList);
          break;
        case "name":
          name = reader.nextString();
          if (name == null) {
            throw new NullPointerException("Null name");
          }
          break;
        case "importance":
          // nextInt throws NumberFormatException when the value is not an integer or does not fit
          // in an int.
          importance = reader.nextInt();
          break;
        default:
          reader.skipValue();
          break;
      }
    }
    reader.endObject();
    // Example: with only name present, the message is "Missing required properties: importance
    // frames".
    String missing;
    if (name == null) {
      missing = " name";
    } else {
      missing = "";
    }
    if (importance == null) {
      missing = missing.concat(" importance");
    }
    if (frames == null) {
      missing = az.d_2.e(missing, " frames");
    }
    if (!missing.isEmpty()) {
      throw new IllegalStateException("Missing required properties:".concat(missing));
    }
    return new dg.r_2(name, importance.intValue(), frames);
  }

  @Override
  public final androidx.media3.common.d_2 d(Bundle bundle) {
    switch (this.tag) {
      case 0:
        // A missing group list yields zero groups rather than an exception. Each present entry is
        // decoded by the same creator, in list order.
        ArrayList<Bundle> groupBundleList = bundle.getParcelableArrayList(androidx.media3.common.a_2.j);
        androidx.media3.common.a_2.a_3[] groupInfos = groupBundleList == null
            ? new androidx.media3.common.a_2.a_3[0]
            : new androidx.media3.common.a_2.a_3[groupBundleList.size()];
        if (groupBundleList != null) {
          for (int i = 0; i < groupBundleList.size(); i++) {
            groupInfos[i] = (androidx.media3.common.a_2.a_3) androidx.media3.common.a_2.a_3.r.d(groupBundleList.get(i));
          }
        }
        long adDurationsUsMs = bundle.getLong(androidx.media3.common.a_2.k, 0);
        // The default is Long.MIN_VALUE + 1 and applies only when the key is absent.
        long contentDurationMs = bundle.getLong(androidx.media3.common.a_2.l, /* defaultValue= */ -9223372036854775807L);
        int adResumePositionUs = bundle.getInt(androidx.media3.common.a_2.m, 0);
        return new androidx.media3.common.a_2(null, groupInfos, adDurationsUsMs,
            contentDurationMs, adResumePositionUs);
      default:
        // Text fields read as null when absent. Int and boolean fields are assigned only when
        // their key is present, so the builder's own defaults remain otherwise.
        l_2.a_2 builder = new l_2.a_2();
        builder.a = bundle.getCharSequence(l_2.K);
        builder.b = bundle.getCharSequence(l_2.L);
        builder.c = bundle.getCharSequence(l_2.M);
        builder.d = bundle.getCharSequence(l_2.N);
        builder.e = bundle.getCharSequence(l_2.O);
        builder.f = bundle.getCharSequence(l_2.P);
        builder.g = bundle.getCharSequence(l_2.Q);
        byte[] artworkData = bundle.getByteArray(l_2.T);
        // When the key is absent, the type stays null rather than 0.
        Integer artworkDataType =
                bundle.containsKey(l_2.J0) ? Integer.valueOf(bundle.getInt(l_2.J0)) : null;
        // The array is cloned so the built object does not share it with the Bundle.
        builder.j = artworkData != null ? (byte[]) artworkData.clone() : null;
        builder.k = artworkDataType;
        builder.l = (Uri) bundle.getParcelable(l_2.U);
        builder.x = bundle.getCharSequence(l_2.C0);
        builder.y = bundle.getCharSequence(l_2.D0);
        builder.z = bundle.getCharSequence(l_2.E0);
        builder.C = bundle.getCharSequence(l_2.H0);
        builder.D = bundle.getCharSequence(l_2.I0);
        builder.E = bundle.getCharSequence(l_2.K0);
        builder.G = bundle.getBundle(l_2.N0);

        // A rating is decoded only when the key exists and its bundle is non-null. Otherwise
        // builder.h keeps its default.
        if (bundle.containsKey(l_2.R)) {
          Bundle ratingBundle = bundle.getBundle(l_2.R);
          if (ratingBundle != null) {
            builder.h = (q_2) q_2.c.d(ratingBundle);
          }
        }
        if (bundle.containsKey(l_2.S)) {
          Bundle secondRatingBundle = bundle.getBundle(l_2.S);
          if (secondRatingBundle != null) {
            builder.i = (q_2) q_2.c.d(secondRatingBundle);
          }
        }
        if (bundle.containsKey(l_2.V)) {
          builder.m = bundle.getInt(l_2.V);
        }
        if (bundle.containsKey(l_2.W)) {
          builder.n = bundle.getInt(l_2.W);
        }
        if (bundle.containsKey(l_2.X)) {
          builder.o = bundle.getInt(l_2.X);
        }
        if (bundle.containsKey(l_2.M0)) {
          builder.p = bundle.getBoolean(l_2.M0);
        }
        if (bundle.containsKey(l_2.Y)) {
          builder.q = bundle.getBoolean(l_2.Y);
        }
        if (bundle.containsKey(l_2.Z)) {
          builder.r = bundle.getInt(l_2.Z);
        }
        if (bundle.containsKey(l_2.x0)) {
          builder.s = bundle.getInt(l_2.x0);
        }
        if (bundle.containsKey(l_2.y0)) {
          builder.t = bundle.getInt(l_2.y0);
        }
        if (bundle.containsKey(l_2.z0)) {
          builder.u = bundle.getInt(l_2.z0);
        }
        if (bundle.containsKey(l_2.A0)) {
          builder.v = bundle.getInt(l_2.A0);
        }
        if (bundle.containsKey(l_2.B0)) {
          builder.w = bundle.getInt(l_2.B0);
        }
        if (bundle.containsKey(l_2.F0)) {
          builder.A = bundle.getInt(l_2.F0);
        }
        if (bundle.containsKey(l_2.G0)) {
          builder.B = bundle.getInt(l_2.G0);
        }
        if (bundle.containsKey(l_2.L0)) {
          builder.F = bundle.getInt(l_2.L0);
        }
        return new l_2(builder);
    }
  }

  @Override
  public final im.c_2 parseAesEaxKey(ff.x_2 serialization) throws GeneralSecurityException {
    ff.t_2 protoKey = (ff.t_2) serialization;
    ff.n_2 strDeserializer = af.m_2.a;

    if (!protoKey.a.equals("type.googleapis.com/google.crypto.tink.AesEaxKey")) {
      throw new IllegalArgumentException(
              "Wrong type URL in call to AesEaxParameters.parseParameters");
    }
    try {
      kf.i_2 aesEaxKeyProto = kf.i_2.N(protoKey.c, com.google.crypto.tink.shaded.protobuf.n_2.a());
      if (aesEaxKeyProto.K() != 0) {
        throw new GeneralSecurityException("Only version 0 keys are accepted");
      }
      af.l_2.a_2 variant = af.l_2.a_2.d;
      int keySizeBytes = aesEaxKeyProto.I().size();
      if (keySizeBytes != 16 && keySizeBytes != 24 && keySizeBytes != 32) {
        throw new InvalidAlgorithmParameterException(String.format(
                "Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported",
                Integer.valueOf(keySizeBytes)));
      }
      Integer keySize = keySizeBytes;
      int ivSizeBytes = aesEaxKeyProto.J().H();
      if (ivSizeBytes != 12 && ivSizeBytes != 16) {
        throw new GeneralSecurityException(String.format(
                "Invalid IV size in bytes %d; acceptable values have 12 or 16 bytes",
                Integer.valueOf(ivSizeBytes)));
      }
      Integer ivSize = ivSizeBytes;
      Integer tagSize = 16;
      g0_2 outputPrefixType = protoKey.e;
      // Ordinal 1 selects b, ordinals 2 and 4 select c, and 3 keeps d. Every other ordinal,
      // including 0, throws.
      switch (outputPrefixType.ordinal()) {
        case 1:
          variant = af.l_2.a_2.b;
          break;
        case 2:
          variant = af.l_2.a_2.c;
          break;
        case 3:
          break;
        case 4:
          variant = af.l_2.a_2.c;
          break;
        default:
          throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType.A());
      }
      if (keySize == null) {
        throw new GeneralSecurityException("Key size is not set");
      }
      if (ivSize == null) {
        throw new GeneralSecurityException("IV size is not set");
      }
      if (tagSize == null) {
        throw new GeneralSecurityException("Tag size is not set");
      }
      af.l_2 parameters = new af.l_2(keySize, ivSize, tagSize, variant);
      af.j_2.a_2 keyBuilder = new af.j_2.a_2();
      keyBuilder.a = parameters;
      byte[] keyBytes = aesEaxKeyProto.I().G();
      keyBuilder.b = new i.x_2(4, mf.a_2.a(keyBytes));
      keyBuilder.c = protoKey.f;
      return keyBuilder.a();
    } catch (InvalidProtocolBufferException e) {
      throw new GeneralSecurityException("Parsing AesEaxcKey failed");
    }
  }
}
