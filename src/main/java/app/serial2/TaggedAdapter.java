/*
 * One class serves several unrelated callback interfaces, and the tag fixed at construction picks
 * the branch of d(Bundle). filterSessions decides whether the given sessions are returned at all,
 * using a session limit, the time since a stored timestamp and a forced-sync flag. readFrom parses
 * one JSON object and rejects it if name, importance or frames is missing. d rebuilds ad playback
 * state or media metadata from a Bundle, and parseAesEaxKey turns a serialized AES-EAX key into a
 * key object after checking its type, version and sizes. The methods share no mutable state.
 */
package app.serial2;

import android.net.Uri;
import android.os.Bundle;
import android.util.JsonReader;

import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Rating;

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

import com.google.crypto.tink.proto.OutputPrefixType;

import prefs.PrefProperty;

public final class TaggedAdapter implements androidx.media3.common.d_2.a_2, TextInputLayout.f_2, ff.c_2.a_2,
    eg.a_2.a_3, hn.m_2.a_2, ir.a_2 {
  /**
   * Set once at construction and read only by d(Bundle). 0 selects the ad playback branch and
   * every other value selects the metadata branch.
   */
  public final int tag;

  public TaggedAdapter(int tag) {
    this.tag = tag;
  }

  @Override
  public final List filterSessions(List sessions) {
   kotlin.jvm.internal.Intrinsics.g("sessions", sessions);
   // The count compared with the limit is the size of the list that extractNames returns, not the
   // size of the input list.
   ArrayList expiredSessions = CaptureRunner.extractNames(sessions);
   kotlin.SynchronizedLazyImpl lazyCache = PrefsCacheHolder.lazyCache;
   SdkConfig configurations = SdkConfig.instance;
   int sessionsCount = expiredSessions.size();
   // At or over the limit, the whole input is returned without any time check. For example, a
   // count of 10 with a limit of 10 skips straight to the return.
   boolean maxSessionReached = sessionsCount >= configurations.getMaxSessions();
   boolean isSyncIntervalElapsed = false;
   if (!maxSessionReached) {
     long timeCurrent = TimeUtils.currentTimeMillis();
     kotlin.reflect.KProperty[] kPropertyArr = SdkConfig.properties;
     kotlin.reflect.KProperty prop = kPropertyArr[5];
     PrefProperty sharedPrefProperty = SdkConfig.cacheProperty;
     // Elapsed time is the current time minus the timestamp stored under property index 5. If that
     // stored value is -1, the check passes at once.
     long elapsedTime = timeCurrent - ((Number) sharedPrefProperty.getValue(configurations, prop)).longValue();
     boolean isFirstAppLaunch = ((Number) sharedPrefProperty.getValue(configurations, kPropertyArr[5])).longValue() == -1;
     // toMinutes truncates. With a 60-minute interval, a gap of 59 minutes 59 seconds gives 59 and
     // fails, while a gap of exactly 60 minutes gives 60 and passes.
     if (isFirstAppLaunch || configurations.getSyncIntervalMinutes() <= TimeUnit.MILLISECONDS.toMinutes(elapsedTime)) {
       isSyncIntervalElapsed = true;
     }
     // Below the limit, sessions are held back as an empty list unless the interval has passed or
     // sync is forced. For example, an interval of 60, a last timestamp 30 minutes ago and no
     // forcing returns empty.
     if (!isSyncIntervalElapsed && !configurations.isSyncForced()) {
       return kotlin.collections.EmptyList.b;
     }
   }
   return sessions;
 }

  @Override
  public final Object readFrom(JsonReader reader) throws IOException {
    qg.d_2 sharedInstance = eg.a_2.a;
    // Keys may arrive in any order. A repeated key overwrites the earlier value, and unknown keys
    // are passed over with skipValue so the reader lands on the next name.
    reader.beginObject();
    String name = null;
    Integer importance = null;
    c0_2 frames = null;
    while (reader.hasNext()) {
      String key = reader.nextName();
      switch (key) {
        case "frames":
          // The frames array is read in full, and the elements are wrapped in c0_2 in the order
          // they appear. An empty array still counts as present.
          ArrayList frameList = new ArrayList<>();
          reader.beginArray();
          while (reader.hasNext()) {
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
          importance = reader.nextInt();
          break;
        default:
          reader.skipValue();
          break;
      }
    }
    reader.endObject();
    // The required-key check runs only after the whole object is consumed, so the message lists
    // every missing key at once. For example, an object with only frames gives "Missing required
    // properties: name importance".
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
    // intValue cannot meet a null here, because a missing importance has already thrown above.
    return new dg.r_2(name, importance.intValue(), frames);
  }

  @Override
  public final androidx.media3.common.d_2 d(Bundle bundle) {
    // Tag 0 builds an AdPlaybackState, and any other tag builds MediaMetadata.
    switch (this.tag) {
      case 0:
        ArrayList<Bundle> groupBundleList = bundle.getParcelableArrayList(androidx.media3.common.AdPlaybackState.j);
        // A missing group list gives an empty array. Otherwise each group bundle is rebuilt
        // through a_3.r.d into the same index.
        androidx.media3.common.AdPlaybackState.a_3[] groupInfos = groupBundleList == null
            ? new androidx.media3.common.AdPlaybackState.a_3[0]
            : new androidx.media3.common.AdPlaybackState.a_3[groupBundleList.size()];
        if (groupBundleList != null) {
          for (int i = 0; i < groupBundleList.size(); i++) {
            groupInfos[i] = (androidx.media3.common.AdPlaybackState.a_3) androidx.media3.common.AdPlaybackState.a_3.r.d(groupBundleList.get(i));
          }
        }
        // Absent keys fall back to the defaults passed here: 0 for the first and third values, and
        // the given long constant for the content duration.
        long adDurationsUsMs = bundle.getLong(androidx.media3.common.AdPlaybackState.k, 0);
        long contentDurationMs = bundle.getLong(androidx.media3.common.AdPlaybackState.l, /* defaultValue= */ -9223372036854775807L);
        int adResumePositionUs = bundle.getInt(androidx.media3.common.AdPlaybackState.m, 0);
        return new androidx.media3.common.AdPlaybackState(null, groupInfos, adDurationsUsMs,
            contentDurationMs, adResumePositionUs);
      default:
        MediaMetadata.a_2 builder = new MediaMetadata.a_2();
        // Text fields are copied straight from the bundle, so an absent key leaves the builder
        // field null.
        builder.a = bundle.getCharSequence(MediaMetadata.K);
        builder.b = bundle.getCharSequence(MediaMetadata.L);
        builder.c = bundle.getCharSequence(MediaMetadata.M);
        builder.d = bundle.getCharSequence(MediaMetadata.N);
        builder.e = bundle.getCharSequence(MediaMetadata.O);
        builder.f = bundle.getCharSequence(MediaMetadata.P);
        builder.g = bundle.getCharSequence(MediaMetadata.Q);
        byte[] artworkData = bundle.getByteArray(MediaMetadata.T);
        Integer artworkDataType =
                bundle.containsKey(MediaMetadata.J0) ? Integer.valueOf(bundle.getInt(MediaMetadata.J0)) : null;
        // The artwork bytes are cloned, so the metadata holds its own array and later writes to
        // the bundle's array don't reach it. The artwork type is set only when its key exists;
        // otherwise it stays null.
        builder.j = artworkData != null ? (byte[]) artworkData.clone() : null;
        builder.k = artworkDataType;
        builder.l = (Uri) bundle.getParcelable(MediaMetadata.U);
        builder.x = bundle.getCharSequence(MediaMetadata.C0);
        builder.y = bundle.getCharSequence(MediaMetadata.D0);
        builder.z = bundle.getCharSequence(MediaMetadata.E0);
        builder.C = bundle.getCharSequence(MediaMetadata.H0);
        builder.D = bundle.getCharSequence(MediaMetadata.I0);
        builder.E = bundle.getCharSequence(MediaMetadata.K0);
        builder.G = bundle.getBundle(MediaMetadata.N0);

        // Each rating is rebuilt only when its key is present and holds a non-null bundle.
        // Otherwise builder.h or builder.i keeps its prior value.
        if (bundle.containsKey(MediaMetadata.R)) {
          Bundle ratingBundle = bundle.getBundle(MediaMetadata.R);
          if (ratingBundle != null) {
            builder.h = (Rating) Rating.c.d(ratingBundle);
          }
        }
        if (bundle.containsKey(MediaMetadata.S)) {
          Bundle secondRatingBundle = bundle.getBundle(MediaMetadata.S);
          if (secondRatingBundle != null) {
            builder.i = (Rating) Rating.c.d(secondRatingBundle);
          }
        }
        // Number and flag fields are set only when their key is present. Without this check,
        // getInt and getBoolean would return 0 or false and overwrite the builder's own value.
        if (bundle.containsKey(MediaMetadata.V)) {
          builder.m = bundle.getInt(MediaMetadata.V);
        }
        if (bundle.containsKey(MediaMetadata.W)) {
          builder.n = bundle.getInt(MediaMetadata.W);
        }
        if (bundle.containsKey(MediaMetadata.X)) {
          builder.o = bundle.getInt(MediaMetadata.X);
        }
        if (bundle.containsKey(MediaMetadata.M0)) {
          builder.p = bundle.getBoolean(MediaMetadata.M0);
        }
        if (bundle.containsKey(MediaMetadata.Y)) {
          builder.q = bundle.getBoolean(MediaMetadata.Y);
        }
        if (bundle.containsKey(MediaMetadata.Z)) {
          builder.r = bundle.getInt(MediaMetadata.Z);
        }
        if (bundle.containsKey(MediaMetadata.x0)) {
          builder.s = bundle.getInt(MediaMetadata.x0);
        }
        if (bundle.containsKey(MediaMetadata.y0)) {
          builder.t = bundle.getInt(MediaMetadata.y0);
        }
        if (bundle.containsKey(MediaMetadata.z0)) {
          builder.u = bundle.getInt(MediaMetadata.z0);
        }
        if (bundle.containsKey(MediaMetadata.A0)) {
          builder.v = bundle.getInt(MediaMetadata.A0);
        }
        if (bundle.containsKey(MediaMetadata.B0)) {
          builder.w = bundle.getInt(MediaMetadata.B0);
        }
        if (bundle.containsKey(MediaMetadata.F0)) {
          builder.A = bundle.getInt(MediaMetadata.F0);
        }
        if (bundle.containsKey(MediaMetadata.G0)) {
          builder.B = bundle.getInt(MediaMetadata.G0);
        }
        if (bundle.containsKey(MediaMetadata.L0)) {
          builder.F = bundle.getInt(MediaMetadata.L0);
        }
        return new MediaMetadata(builder);
    }
  }

  @Override
  public final im.c_2 parseAesEaxKey(ff.x_2 serialization) throws GeneralSecurityException {
    // The cast expects an ff.t_2, so any other ff.x_2 throws ClassCastException before any check
    // runs.
    ff.t_2 protoKey = (ff.t_2) serialization;
    ff.n_2 strDeserializer = af.m_2.a;

    // The type URL must match exactly, and any other string is rejected. The rejection is an
    // IllegalArgumentException, not a GeneralSecurityException.
    if (!protoKey.a.equals("type.googleapis.com/google.crypto.tink.AesEaxKey")) {
      throw new IllegalArgumentException(
              "Wrong type URL in call to AesEaxParameters.parseParameters");
    }
    try {
      // The key proto is parsed from protoKey.c. Malformed bytes raise
      // InvalidProtocolBufferException, which the catch below turns into a
      // GeneralSecurityException.
      kf.i_2 aesEaxKeyProto = kf.i_2.N(protoKey.c, com.google.crypto.tink.shaded.protobuf.n_2.a());
      // Only version 0 is accepted, so a proto with version 1 throws.
      if (aesEaxKeyProto.K() != 0) {
        throw new GeneralSecurityException("Only version 0 keys are accepted");
      }
      af.l_2.a_2 variant = af.l_2.a_2.d;
      int keySizeBytes = aesEaxKeyProto.I().size();
      // The key must be 16, 24 or 32 bytes. A 20-byte key, for example, throws
      // InvalidAlgorithmParameterException, a GeneralSecurityException subclass that the catch
      // below does not intercept.
      if (keySizeBytes != 16 && keySizeBytes != 24 && keySizeBytes != 32) {
        throw new InvalidAlgorithmParameterException(String.format(
                "Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported",
                Integer.valueOf(keySizeBytes)));
      }
      Integer keySize = keySizeBytes;
      int ivSizeBytes = aesEaxKeyProto.J().H();
      // The IV must be 12 or 16 bytes, so a 8-byte IV throws.
      if (ivSizeBytes != 12 && ivSizeBytes != 16) {
        throw new GeneralSecurityException(String.format(
                "Invalid IV size in bytes %d; acceptable values have 12 or 16 bytes",
                Integer.valueOf(ivSizeBytes)));
      }
      Integer ivSize = ivSizeBytes;
      // The tag size is not read from the proto and is always 16.
      Integer tagSize = 16;
      OutputPrefixType outputPrefixType = protoKey.e;
      // The output prefix ordinal picks the variant: 1 gives b, 2 and 4 give c, and 3 keeps the
      // initial d. Any other ordinal throws, with outputPrefixType.A() in the message.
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
      // The parameters combine the checked sizes and the variant. The builder then receives them,
      // the key bytes wrapped through mf.a_2.a and i.x_2, and protoKey.f, before keyBuilder.a()
      // produces the result.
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
