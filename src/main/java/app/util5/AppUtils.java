/*
 * Static helpers grouped in one class: little-endian int packing, hand-off of pooled byte Chunks
 * between callers and byte sources or sinks, conversion of several private-key parameter types
 * into an EncodedPrivateKey, a cached instant-app check, Compose lookups, range arithmetic after a
 * deletion, and polymorphic-serialization error messages. The chunk helpers work in pairs on one
 * Chunk. One side hands a chunk out, either from the stream's own chain, from the caller, or
 * borrowed from Chunk.POOL. The other side takes it back and tells a plain source how many bytes
 * were consumed. The instant-app check keeps process-wide state in two static fields, guarded by
 * the class lock.
 */
package app.util5;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.biometric.w_2;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.i0_2;

import algebra.FieldPolynomial;
import algebra.FiniteField;
import algebra.Permutation;

import algid.AlgorithmId;

import analytics.tasks.ConfigConstants;
import analytics.tasks.ValueSupplier;

import animation.AnimatedValue;
import animation.VectorConverters;

import app.hilt.viewmodel.HiltViewModelFactory;
import app.payload.SecurePayload;
import app.util4.TextUnits;
import app.webview.CompatUtils;

import arrays.ByteArrays;

import asn1.Asn1Set;
import asn1.ObjectId;
import asn1.OctetString;

import bytestream.AbstractByteSink;
import bytestream.AbstractByteSource;
import bytestream.Buffer;
import bytestream.BufferState;
import bytestream.ByteSink;
import bytestream.ByteSource;
import bytestream.SourceState;

import cca2.Cca2KeyParams;

import chunk.Chunk;

import com.google.android.gms.internal.measurement.tc_2;

import dispatch.DispatcherExecutor;
import dispatch.ExecutorDispatcher;

import hashkeys.HierarchicalKeyParams;
import hashkeys.LeafKeyParams;
import hashkeys.LeafPublicKeyParams;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

import keyformats.Cca2Key;
import keyformats.DigestParams;
import keyformats.KeyAlgorithmIds;
import keyformats.MultiTreeSigKey;
import keyformats.MultiTreeSigParams;
import keyformats.TreeSigKey;
import keyformats.TreeSigParams;

import keyinfo.EncodedPrivateKey;
import keyinfo.KeyIds;

import keyutil.DigestIds;

import kotlinx.serialization.SerializationException;

import material.ValueOwner;
import material.ValueOwnerLocal;
import material.ValueSet;
import material.ValueSetLocal;

import navigation.ListEvent;

import androidx.compose.runtime.Composer;

import platform.PlatformVersion;

import query.QueryBuilder;

import ranges.ErrorReporter;

import reflect.ClassRef;

import registry.SerializerRegistry;

import runtime.ComposableSingletons;

import serial.SerialType;
import serial.Serializer;

import shortkeys.ShortArrayKeyParams;

import signkeys.DigestKeyParams;

import text.StringExtensions;

import treesig.MultiTreeParams;
import treesig.MultiTreePrivateKeyParams;
import treesig.TreeParams;
import treesig.TreePrivateKeyParams;
import treesig.TreeState;
import treesig.TreeStateMap;
import treesig.TreeUtil;

import ui.text.TextRangeAccess;

import unnamed.MessageBuilder;
import unnamed.SharedUtils;

/**
 * Apart from the instant-app cache fields this class holds no state, and INSTANCE is only needed
 * where a ValueSupplier object is required.
 */
public final class AppUtils implements ValueSupplier {

    /**
     * Zero-length, so no element can ever be written and one shared instance serves every caller.
     */
    public static final byte[] EMPTY_BYTES = new byte[0];

    public static final AppUtils INSTANCE = new AppUtils();

    /**
     * Answer of the last instant-app lookup; isInstantApp2 treats it as valid only while
     * cachedContext is the same application context, and reads and writes it under the AppUtils
     * class lock.
     */
    public static Boolean cachedInstantApp;

    /**
     * Compared by identity in isInstantApp2, so any other application context object forces a
     * fresh lookup.
     */
    public static Context cachedContext;

    /**
     * The returned default comes from the tc_2.c chain; nothing in this class feeds into it.
     */
    @Override
    public Object getDefaultInstance() {
        List entries = ConfigConstants.ENTRIES;
        return tc_2.c.x().z();
    }

    /**
     * Writes i into bArr[i2..i2+3], least significant byte first: i = 0x01020304 at i2 = 0 gives
     * 04 03 02 01. An index past the end throws ArrayIndexOutOfBoundsException after the earlier
     * bytes are already written.
     */
    public static void writeIntLe(byte[] bArr, int i, int i2) {
        int i3 = i2 + 1;
        bArr[i2] = (byte) i;
        int i4 = i3 + 1;
        // Each cast keeps only the low 8 bits, so the shift picks which byte of i lands at that
        // position.
        bArr[i3] = (byte) (i >>> 8);
        bArr[i4] = (byte) (i >>> 16);
        bArr[i4 + 1] = (byte) (i >>> 24);
    }

    /**
     * Inverse of writeIntLe: bytes 04 03 02 01 read from i5 give 0x01020304. Masking each byte
     * with 255 stops sign extension, so bytes FF 00 00 00 give 255 rather than -1.
     */
    public static int readIntLe(int i5, byte[] bArr) {
        int i6 = i5 + 1;
        int i7 = (bArr[i5] & 255) | ((bArr[i6] & 255) << 8);
        int i8 = i6 + 1;
        // i8 + 1 is offset i5 + 3, the most significant byte, shifted into the top 8 bits.
        return ((bArr[i8 + 1] & 255) << 24) | i7 | ((bArr[i8] & 255) << 16);
    }


    /**
     * Finishes a write into current. An AbstractByteSink keeps its own chunks, so it is only
     * flushed and current is not released here. Any other sink gets current's bytes written into
     * it, after which current goes back to Chunk.POOL and must not be used again by the caller.
     */
    public static final void releaseInput(ByteSink sink, Chunk current) {
        Intrinsics.checkNotNullParameter(sink, "<this>");
        Intrinsics.checkNotNullParameter(current, "current");
        if (sink instanceof AbstractByteSink) {
            ((AbstractByteSink) sink).flush();
        } else {
            SharedUtils.writeAllFromSource(sink, current);
            Chunk.Companion.getClass();
            current.release(Chunk.POOL);
        }
    }


    /**
     * Takes back a chunk handed out for reading and accounts for what the caller consumed. Nothing
     * happens when current is the source itself. An AbstractByteSource keeps the chunk in its
     * chain and updates its head or tail bookkeeping. Any other source has the consumed bytes
     * discarded and the borrowed chunk returned to Chunk.POOL.
     */
    public static final void transferBuffer(ByteSource source, Chunk current) {
        Intrinsics.checkNotNullParameter(source, "<this>");
        if (current == source) {
            return;
        }
        if (source instanceof AbstractByteSource) {
            boolean hasRemaining = false;
            // True when the caller left unread bytes between readPosition and writePosition.
            if (current.bufferState.writePosition > current.bufferState.readPosition) {
                hasRemaining = true;
            }
            AbstractByteSource input = (AbstractByteSource) source;
            if (hasRemaining) {
                int capacity = current.capacity;
                // The end gap after limit is under 8 bytes, so part of the unread tail is moved
                // into the start gap of the next chunk instead of staying here.
                if (capacity - current.bufferState.limit < 8) {
                    Chunk next = current.nextChunk();
                    if (next == null) {
                        // No next chunk to move bytes into, so the source's fixGapAfterRead
                        // handles current alone.
                        input.fixGapAfterRead(current);
                        return;
                    }
                    BufferState nextState = next.bufferState;
                    int remaining = current.bufferState.writePosition - current.bufferState.readPosition;
                    // min is capped by what is unread and by how far the end gap falls short of 8.
                    // With capacity 4096, limit 4092 (gap 4) and 10 unread bytes, min = min(10, 8
                    // - 4) = 4.
                    int min = Math.min(remaining, 8 - (capacity - current.bufferState.limit));
                    // The next chunk cannot take min bytes in front of its data, so this takes the
                    // same fallback as having no next chunk.
                    if (nextState.startGap < min) {
                        input.fixGapAfterRead(current);
                        return;
                    }
                    // Moves next's reserved start back by min bytes, so its readable region begins
                    // min bytes earlier.
                    next.reserveStartGap(nextState.readPosition - min);
                    SourceState sourceState = input.state;
                    // Some unread bytes still live only in current (6 of 10 in the example).
                    // Current stays the head with its limit opened to full capacity, and the tail
                    // count grows by the min bytes now also held by next.
                    if (remaining > min) {
                        current.bufferState.limit = capacity;
                        sourceState.headEnd = current.bufferState.writePosition;
                        input.setTailRemaining(sourceState.tailRemaining + min);
                        return;
                    }
                    // Every unread byte now sits in next, so next becomes the head and current is
                    // unlinked and released to the source's own pool. The tail shrinks by next's
                    // unread size minus the min bytes that were just moved there.
                    input.setHead(next);
                    input.setTailRemaining(sourceState.tailRemaining - (nextState.writePosition - nextState.readPosition - min));
                    current.cleanNext();
                    current.release(input.chunkPool);
                    return;
                }
                // Enough end gap: only the source's head position is synced to how far the caller
                // read.
                input.state.headPosition = current.bufferState.readPosition;
                return;
            }
            // Nothing left unread in current, so ensureNext moves the source past it.
            input.ensureNext(current);
            return;
        }
        // Discards capacity - free - unread bytes, which equals readPosition when limit is
        // capacity. With capacity 4096, limit 4096, readPosition 10 and writePosition 100, it
        // discards 4096 - 3996 - 90 = 10 bytes, exactly what was consumed from the peeked data.
        discardBytes(source, current.capacity - (current.bufferState.limit - current.bufferState.writePosition) - (current.bufferState.writePosition - current.bufferState.readPosition));
        Chunk.Companion.getClass();
        current.release(Chunk.POOL);
    }


    /**
     * Picks a branch by instanceof in fixed order, and the first match wins. Each branch builds an
     * AlgorithmId for its scheme and wraps the key material. attributes is forwarded in some
     * branches and replaced by null in others. A type with no branch, or null, ends in
     * IOException.
     */
    public static EncodedPrivateKey parseKeyParams(TextUnits keyParams, Asn1Set attributes) throws IOException {
        if (keyParams instanceof DigestKeyParams) {
            DigestKeyParams digestKey = (DigestKeyParams) keyParams;
            AlgorithmId algorithmId = DigestIds.signatureDigestId(digestKey.treeDigest);
            byte[] keyBytes = ByteArrays.copy(digestKey.keyData);
            OctetString keyOctets = new OctetString(keyBytes);
            return new EncodedPrivateKey(algorithmId, keyOctets, attributes, null);
        }
        // Unlike the digest branch above, this one drops attributes and carries the digest
        // identifier as parameters of DIGEST_SIG.
        if (keyParams instanceof SecurePayload) {
            SecurePayload securePayload = (SecurePayload) keyParams;
            ObjectId algorithm = KeyAlgorithmIds.DIGEST_SIG;
            AlgorithmId digestId = DigestIds.hashDigestId(securePayload.key);
            DigestParams digestParams = new DigestParams(digestId);
            AlgorithmId algorithmId = new AlgorithmId(algorithm, digestParams);
            byte[] keyBytes = ByteArrays.copy(securePayload.data);
            OctetString keyOctets = new OctetString(keyBytes);
            return new EncodedPrivateKey(algorithmId, keyOctets, null, null);
        }
        if (keyParams instanceof ShortArrayKeyParams) {
            ShortArrayKeyParams shortKey = (ShortArrayKeyParams) keyParams;
            ObjectId algorithm = KeyAlgorithmIds.SHORT_KEY;
            AlgorithmId algorithmId = new AlgorithmId(algorithm);
            short[] keyData = shortKey.keyData;
            short[] copy;
            if (keyData == null) {
                copy = null;
            } else {
                copy = keyData.clone();
            }
            // Each short is stored little-endian in two bytes
            byte[] keyBytes = new byte[copy.length * 2];
            for (int i = 0; i != copy.length; i++) {
                short value = copy[i];
                int offset = i * 2;
                // value 0x1234 at i = 1 fills keyBytes[2] = 0x34 and keyBytes[3] = 0x12; the
                // output is always twice the short count.
                keyBytes[offset] = (byte) value;
                keyBytes[offset + 1] = (byte) (value >>> 8);
            }
            OctetString keyOctets = new OctetString(keyBytes);
            return new EncodedPrivateKey(algorithmId, keyOctets, null, null);
        }
        // Two separate i0_2 instances are used, one fed the key itself and one its public key,
        // each given 1 through n before h. The private bytes become the octet string and the
        // public bytes go in EncodedPrivateKey's last argument.
        if (keyParams instanceof LeafKeyParams) {
            LeafKeyParams leafKey = (LeafKeyParams) keyParams;
            i0_2 privateEncoder = i0_2.k();
            privateEncoder.n(1);
            privateEncoder.h(leafKey);
            byte[] privateBytes = privateEncoder.g();
            i0_2 publicEncoder = i0_2.k();
            publicEncoder.n(1);
            publicEncoder.h(leafKey.getPublicKey());
            byte[] publicBytes = publicEncoder.g();
            ObjectId algorithm = KeyIds.HASH_TREE;
            AlgorithmId algorithmId = new AlgorithmId(algorithm);
            OctetString keyOctets = new OctetString(privateBytes);
            return new EncodedPrivateKey(algorithmId, keyOctets, attributes, publicBytes);
        }
        // Same two-instance pattern as the leaf branch, but n receives hierarchicalKey.levels and
        // the public key comes from the first entry of keys.
        if (keyParams instanceof HierarchicalKeyParams) {
            HierarchicalKeyParams hierarchicalKey = (HierarchicalKeyParams) keyParams;
            i0_2 privateEncoder = i0_2.k();
            privateEncoder.n(hierarchicalKey.levels);
            privateEncoder.h(hierarchicalKey);
            byte[] privateBytes = privateEncoder.g();
            i0_2 publicEncoder = i0_2.k();
            publicEncoder.n(hierarchicalKey.levels);
            LeafPublicKeyParams publicKey;
            // keys.get(0) is read while holding hierarchicalKey's monitor, so it waits for any
            // other block synchronized on the same object.
            synchronized (hierarchicalKey) {
                publicKey = hierarchicalKey.keys.get(0).getPublicKey();
            }
            publicEncoder.h(publicKey);
            byte[] publicBytes = publicEncoder.g();
            ObjectId algorithm = KeyIds.HASH_TREE;
            AlgorithmId algorithmId = new AlgorithmId(algorithm);
            OctetString keyOctets = new OctetString(privateBytes);
            return new EncodedPrivateKey(algorithmId, keyOctets, attributes, publicBytes);
        }
        // Rebuilds the key from its own getEncoded() bytes, laid out as a 4-byte index, four
        // blocks of digestSize bytes each, and serialized tree state taking the rest.
        if (keyParams instanceof TreePrivateKeyParams) {
            TreePrivateKeyParams treeKey = (TreePrivateKeyParams) keyParams;
            ObjectId algorithm = KeyAlgorithmIds.TREE_SIG;
            int height = treeKey.params.height;
            AlgorithmId digestId = DigestIds.treeDigestId(treeKey.treeDigest);
            TreeSigParams treeSigParams = new TreeSigParams(height, digestId);
            AlgorithmId algorithmId = new AlgorithmId(algorithm, treeSigParams);
            byte[] encoded = treeKey.getEncoded();
            TreeParams params = treeKey.params;
            int digestSize = params.digestSize;
            int treeHeight = params.height;
            // The 4-byte index is narrowed to int and checked against the tree height. A bad index
            // throws IllegalArgumentException, not the IOException this method declares.
            int index = (int) TreeUtil.bytesToLong(encoded, 4);
            if (!TreeUtil.isIndexValid(index, treeHeight)) {
                throw new IllegalArgumentException("index out of bounds");
            }
            byte[] firstBlock = TreeUtil.extractBytes(encoded, 4, digestSize);
            // With digestSize 32 the blocks start at offsets 4, 36, 68 and 100, and the state runs
            // from 132 to the end.
            int position = digestSize + 4;
            byte[] secondBlock = TreeUtil.extractBytes(encoded, position, digestSize);
            position += digestSize;
            byte[] thirdBlock = TreeUtil.extractBytes(encoded, position, digestSize);
            position += digestSize;
            byte[] fourthBlock = TreeUtil.extractBytes(encoded, position, digestSize);
            position += digestSize;
            byte[] stateBytes = TreeUtil.extractBytes(encoded, position, encoded.length - position);
            TreeState treeState;
            try {
                // A ClassNotFoundException from deserialization is rethrown as IOException so
                // callers see one failure type for unreadable state.
                treeState = (TreeState) TreeUtil.deserialize(stateBytes, TreeState.class);
            } catch (ClassNotFoundException e) {
                String message = "cannot parse BDS: " + e.getMessage();
                throw new IOException(message);
            }
            int stateIndex = treeState.index;
            // (1 << treeHeight) - 1 is the last index, 1023 for height 10. A state index equal to
            // it selects the constructor without the trailing index argument.
            TreeSigKey treeSigKey = stateIndex != (1 << treeHeight) - 1
                    ? new TreeSigKey(index, firstBlock, secondBlock, thirdBlock, fourthBlock, stateBytes, stateIndex)
                    : new TreeSigKey(index, firstBlock, secondBlock, thirdBlock, fourthBlock, stateBytes);
            return new EncodedPrivateKey(algorithmId, treeSigKey, attributes, null);
        }
        if (keyParams instanceof MultiTreePrivateKeyParams) {
            MultiTreePrivateKeyParams multiTreeKey = (MultiTreePrivateKeyParams) keyParams;
            ObjectId algorithm = KeyAlgorithmIds.MULTI_TREE_SIG;
            MultiTreeParams params = multiTreeKey.params;
            int height = params.height;
            int layers = params.layers;
            AlgorithmId digestId = DigestIds.treeDigestId(multiTreeKey.treeDigest);
            MultiTreeSigParams sigParams = new MultiTreeSigParams(height, layers, digestId);
            AlgorithmId algorithmId = new AlgorithmId(algorithm, sigParams);
            byte[] encoded = multiTreeKey.getEncoded();
            MultiTreeParams encodedParams = multiTreeKey.params;
            int digestSize = encodedParams.treeParams.digestSize;
            int totalHeight = encodedParams.height;
            // The index width rounds the total height up to whole bytes: height 20 gives (20 + 7)
            // / 8 = 3, so the blocks start at offset 3.
            int indexSize = (totalHeight + 7) / 8;
            long index = TreeUtil.bytesToLong(encoded, indexSize);
            if (!TreeUtil.isIndexValid(index, totalHeight)) {
                throw new IllegalArgumentException("index out of bounds");
            }
            int position = indexSize + 0;
            byte[] firstBlock = TreeUtil.extractBytes(encoded, position, digestSize);
            position += digestSize;
            byte[] secondBlock = TreeUtil.extractBytes(encoded, position, digestSize);
            position += digestSize;
            byte[] thirdBlock = TreeUtil.extractBytes(encoded, position, digestSize);
            position += digestSize;
            byte[] fourthBlock = TreeUtil.extractBytes(encoded, position, digestSize);
            position += digestSize;
            byte[] stateBytes = TreeUtil.extractBytes(encoded, position, encoded.length - position);
            TreeStateMap stateMap;
            try {
                // As in the single-tree branch, a missing class during deserialization surfaces as
                // IOException.
                stateMap = (TreeStateMap) TreeUtil.deserialize(stateBytes, TreeStateMap.class);
            } catch (ClassNotFoundException e) {
                String message = "cannot parse BDSStateMap: " + e.getMessage();
                throw new IOException(message);
            }
            long maxIndex = stateMap.maxIndex;
            // 1L keeps the shift in long arithmetic, so heights of 32 and above do not wrap the
            // way an int shift would. Height 20 gives 1048575.
            MultiTreeSigKey multiTreeSigKey = maxIndex != (1L << totalHeight) - 1L
                    ? new MultiTreeSigKey(index, firstBlock, secondBlock, thirdBlock, fourthBlock, stateBytes, maxIndex)
                    : new MultiTreeSigKey(index, firstBlock, secondBlock, thirdBlock, fourthBlock, stateBytes);
            return new EncodedPrivateKey(algorithmId, multiTreeSigKey, attributes, null);
        }
        // Field values are passed straight into Cca2Key, with only the digest mapped to an
        // identifier. There is no re-parsing, and attributes are dropped.
        if (keyParams instanceof Cca2KeyParams) {
            Cca2KeyParams cca2Params = (Cca2KeyParams) keyParams;
            int length = cca2Params.length;
            int dimension = cca2Params.dimension;
            FiniteField field = cca2Params.field;
            FieldPolynomial polynomial = cca2Params.polynomial;
            Permutation permutation = cca2Params.permutation;
            AlgorithmId digestId = DigestIds.cca2DigestId(cca2Params.digest);
            Cca2Key cca2Key = new Cca2Key(length, dimension, field, polynomial, permutation, digestId);
            ObjectId algorithm = KeyAlgorithmIds.CCA2;
            AlgorithmId algorithmId = new AlgorithmId(algorithm);
            return new EncodedPrivateKey(algorithmId, cca2Key, null, null);
        }
        // Also reached for null, since every instanceof test above fails on null.
        throw new IOException("key parameters not recognized");
    }

    /**
     * Requires the source to skip exactly count bytes. A short discard, say 3 of 10 at end of
     * input, throws IllegalStateException with a message built from both counts. count is widened
     * to long before the comparison.
     */
    public static final void discardBytes(ByteSource source, int count) {
        Intrinsics.checkNotNullParameter(source, "<this>");
        long requested = count;
        long discarded = source.discard(requested);
        if (discarded != requested) {
            throw new IllegalStateException(android.support.v4.media.session.a_2.f(MessageBuilder.begin("Only ", discarded, " bytes were discarded of "), requested, " requested"));
        }
    }

    /**
     * Climbs from node.i.i through y().d links while both are non-null, then reads the result from
     * the topmost e_2 reached. Every step and the final value are null-checked, so a broken chain
     * throws instead of returning null.
     */
    public static final androidx.compose.ui.node.k_2 findRootNode(androidx.compose.ui.node.k_2 node) {
        Intrinsics.checkNotNullParameter(node, "<this>");
        androidx.compose.ui.node.e_2 current = node.i.i;
        while (true) {
            androidx.compose.ui.node.e_2 parent = current.y();
            // Loop exit: the current e_2 has no y(), or its y() has no d.
            if ((parent != null ? parent.d : null) == null) {
                break;
            }
            androidx.compose.ui.node.e_2 checkedParent = current.y();
            Intrinsics.checkNotNull(checkedParent != null ? checkedParent.d : null);
            androidx.compose.ui.node.e_2 nextParent = current.y();
            Intrinsics.checkNotNull(nextParent);
            current = nextParent.d;
            Intrinsics.checkNotNull(current);
        }
        // The result comes from the topmost e_2's x.c.z1() and must be non-null.
        androidx.compose.ui.node.k_2 root = current.x.c.z1();
        Intrinsics.checkNotNull(root);
        return root;
    }


    /**
     * Caches the answer per application context. The method is already static synchronized on
     * AppUtils.class, so the inner block re-enters the same lock, and both keep the cache refresh
     * to one thread at a time.
     */
    public static synchronized boolean isInstantApp2(Context context) {
        boolean isInstantApp;
        synchronized (AppUtils.class) {
            Context applicationContext = context.getApplicationContext();
            Context context2 = cachedContext;
            if (context2 != null) {
                Boolean bool = cachedInstantApp;
                // A hit needs a stored answer and the identical application context object.
                if (bool != null && context2 == applicationContext) {
                    return bool.booleanValue();
                }
            }
            // If a lookup below throws, the cache stays empty, so the next call retries rather
            // than returning an answer tied to another context.
            cachedInstantApp = null;
            // From Android O the package manager answers directly. Earlier releases probe for a
            // runtime class through the caller's class loader, and its absence means false.
            if (PlatformVersion.isAtLeastO()) {
                cachedInstantApp = Boolean.valueOf(applicationContext.getPackageManager().isInstantApp());
            } else {
                try {
                    context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                    cachedInstantApp = true;
                } catch (ClassNotFoundException unused) {
                    cachedInstantApp = false;
                }
            }
            cachedContext = applicationContext;
            isInstantApp = cachedInstantApp;
        }
        return isInstantApp;
    }


    public static final ExecutorDispatcher toDispatcher(Executor executor) {
        if (executor instanceof DispatcherExecutor) {
            DispatcherExecutor dispatcherExecutor = (DispatcherExecutor) executor;
        }
        // Every executor, a DispatcherExecutor included, is wrapped in a new ExecutorDispatcher.
        return new ExecutorDispatcher(executor);
    }

    /**
     * Shortens obj's class name. The text before the first '$' drops nested and lambda suffixes,
     * the text after the last '.' drops the package, and a trailing Kt is removed, so
     * com.x.FooKt$bar$1 becomes Foo. If that leaves nothing, as for pkg.$x, the full name is
     * returned.
     */
    public static final String getClassNameForObject(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "<this>");
        String name = obj.getClass().getName();
        String outerName = StringExtensions.substringBefore(name, '$');
        String simpleName = StringExtensions.substringAfterLast('.', outerName, outerName);
        return simpleName.length() == 0 ? name : StringExtensions.removeSuffix(simpleName, "Kt");
    }


    /**
     * Returns a chunk with readable bytes or null at end of input. An AbstractByteSource serves
     * from its own chain. A Chunk source is returned when it has at least one unread byte,
     * regardless of minSize. Any other source fills a pooled chunk through peekTo, so the bytes
     * stay in the source until transferBuffer discards the consumed part.
     */
    public static final Chunk prepareRead(ByteSource source, int minSize) {
        Intrinsics.checkNotNullParameter(source, "<this>");
        if (source instanceof AbstractByteSource) {
            AbstractByteSource input = (AbstractByteSource) source;
            return input.prepareReadLoop(minSize, input.head());
        }
        if (source instanceof Chunk) {
            if (((Buffer) source).bufferState.writePosition > ((Buffer) source).bufferState.readPosition) {
                return (Chunk) source;
            }
            return null;
        } else if (source.endOfInput()) {
            return null;
        } else {
            Chunk.Companion.getClass();
            Chunk chunk = (Chunk) Chunk.POOL.borrow();
            ByteBuffer memory = chunk.memory;
            BufferState state = chunk.bufferState;
            int writePosition = state.writePosition;
            // Copies at least minSize and at most the free space after writePosition, starting at
            // offset 0 from the source's current position without consuming anything.
            int read = (int) source.peekTo(memory, writePosition, 0L, minSize, state.limit - writePosition);
            chunk.commitWritten(read);
            if (read >= minSize) {
                return chunk;
            }
            // Fewer than minSize bytes were available; the throw null after the call ends the
            // branch so no path falls through without a value.
            CompatUtils.throwPrematureEnd(minSize);
            throw null;
        }
    }


    /**
     * Gives Name@hash. Anonymous classes have an empty simple name, so their full binary name is
     * used. The identity hash is zero-padded to at least 7 hex digits, so 0xabc gives
     * Name@0000abc.
     */
    public static final String getToStringString(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "obj");
        String simpleName = obj.getClass().isAnonymousClass() ? obj.getClass().getName() : obj.getClass().getSimpleName();
        String format = String.format("%07x", Arrays.copyOf(new Object[]{Integer.valueOf(System.identityHashCode(obj))}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        return simpleName + "@" + format;
    }


    /**
     * Moves on once current is used up, returning a chunk with unread bytes or null when none are
     * left. When current is the source, it is returned only while it still has unread bytes. An
     * AbstractByteSource advances its own chain. Other sources have the consumed bytes discarded,
     * then current is reset and refilled with at least one peeked byte, and it is released to the
     * pool whenever nothing arrives.
     */
    public static final Chunk prepareWrite(ByteSource source, Chunk current) {
        Intrinsics.checkNotNullParameter(source, "<this>");
        if (current == source) {
            if (((Buffer) source).bufferState.writePosition > ((Buffer) source).bufferState.readPosition) {
                return (Chunk) source;
            }
            return null;
        } else if (source instanceof AbstractByteSource) {
            return ((AbstractByteSource) source).ensureNext(current);
        } else {
            BufferState state = current.bufferState;
            // Same consumed-byte count as in transferBuffer, discarded before current is reused.
            discardBytes(source, current.capacity - (state.limit - state.writePosition) - (state.writePosition - state.readPosition));
            // The write space given is capacity minus the start gap, so the reserved start gap
            // survives the reset.
            current.resetForWrite(current.capacity - state.startGap);
            if (source.endOfInput()) {
                Chunk.Companion.getClass();
                current.release(Chunk.POOL);
                return null;
            }
            int free = state.limit - state.writePosition;
            boolean hasSpace = false;
            // peekTo is asked for at least one byte, so zero free space is rejected up front with
            // the free count in the message.
            if (1 <= free) {
                hasSpace = true;
            }
            if (hasSpace) {
                int read = (int) source.peekTo(current.memory, state.writePosition, 0, 1, free);
                current.commitWritten(read);
                if (read > 0) {
                    return current;
                }
            } else {
                throw new IllegalArgumentException("Not enough free space in the destination buffer to write the specified minimum number of bytes: min = 1, free = "
                        + (state.limit - state.writePosition) + ".");
            }
        }
        // Reached when peekTo returned no bytes: current goes back to the pool and null reports no
        // more data.
        Chunk.Companion.getClass();
        current.release(Chunk.POOL);
        return null;
    }

    /**
     * Covers 0 to 3; any other value, negatives included, yields Invalid.
     */
    public static String breakIteratorTypeName(int i) {
        return i == 0 ? "None" : i == 1 ? "Characters" : i == 2 ? "Words" : i == 3 ? "Sentences" : "Invalid";
    }


    /**
     * Returns a chunk with room to write. An AbstractByteSink flushes first when current is given,
     * then hands out its own write head, and size is used only on this path. Other sinks get
     * current written into the sink and reset for reuse, or a fresh pooled chunk when current is
     * null.
     */
    public static final Chunk obtainBuffer(ByteSink sink, int size, Chunk current) {
        Intrinsics.checkNotNullParameter(sink, "<this>");
        if (sink instanceof AbstractByteSink) {
            if (current != null) {
                ((AbstractByteSink) sink).flush();
            }
            return ((AbstractByteSink) sink).prepareWriteHead(size);
        } else if (current != null) {
            SharedUtils.writeAllFromSource(sink, current);
            current.resetForWrite(current.capacity - current.bufferState.startGap);
            return current;
        } else {
            Chunk.Companion.getClass();
            return (Chunk) Chunk.POOL.borrow();
        }
    }

    public static final HiltViewModelFactory rememberHiltViewModelFactory(ViewModelStoreOwner viewModelStoreOwner, Composer composer) {
        Intrinsics.checkNotNullParameter(viewModelStoreOwner, "viewModelStoreOwner");
        composer.e(1770922558);
        HiltViewModelFactory factory = null;
        // Only a ListEvent owner gets a factory; every other owner yields null.
        if (viewModelStoreOwner instanceof ListEvent) {
            Context context = (Context) composer.x(AndroidCompositionLocals_androidKt.b_5);
            ListEvent listEvent = (ListEvent) viewModelStoreOwner;
            Intrinsics.checkNotNullParameter(context, "context");
            while (true) {
                // Activity is itself a ContextWrapper, so this check cannot reject one. Unwrapping
                // stops at the first Activity, and reaching a non-wrapper before that throws
                // IllegalStateException.
                if (!(context instanceof ContextWrapper)) {
                    throw new IllegalStateException("Expected an activity context for creating a HiltViewModelFactory for a NavBackStackEntry but instead found: " + context);
                }
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    // initialize() runs before defaultFactory is read for the factory.
                    listEvent.initialize();
                    factory = HiltViewModelFactory.create(activity, listEvent.defaultFactory);
                    break;
                }
                context = ((ContextWrapper) context).getBaseContext();
                Intrinsics.checkNotNullExpressionValue(context, "ctx.baseContext");
            }
        }
        composer.I();
        return factory;
    }

    /**
     * Shifts range j to where it lands once the characters of j2 are removed. If j2 covers j, j
     * collapses to j2's start. If j2 lies inside j, the end shrinks by j2's length: (2,10) minus
     * (4,6) gives (2,8). Overlap at j's start gives (5,10) minus (3,7) = (3,6), and overlap at its
     * end gives (2,6) minus (4,8) = (2,4). A range wholly after j2 moves left by j2's length,
     * while one before it is unchanged.
     */
    public static final long intersectRange(long j, long j2) {
        int start = TextRangeAccess.start(j);
        int end = TextRangeAccess.end(j);
        if (TextRangeAccess.start(j2) < TextRangeAccess.end(j) && TextRangeAccess.start(j) < TextRangeAccess.end(j2)) {
            if (TextRangeAccess.start(j2) <= TextRangeAccess.start(j) && TextRangeAccess.end(j) <= TextRangeAccess.end(j2)) {
                start = TextRangeAccess.start(j2);
                end = start;
            } else if (TextRangeAccess.start(j) > TextRangeAccess.start(j2) || TextRangeAccess.end(j2) > TextRangeAccess.end(j)) {
                if (!(start >= TextRangeAccess.end(j2) || TextRangeAccess.start(j2) > start)) {
                    start = TextRangeAccess.start(j2);
                    end -= TextRangeAccess.end(j2) - TextRangeAccess.start(j2);
                } else {
                    end = TextRangeAccess.start(j2);
                }
            } else {
                end -= TextRangeAccess.end(j2) - TextRangeAccess.start(j2);
            }
            return ErrorReporter.packRange(start, end);
        }
        // Without overlap, only a range ending after j2's start moves: (10,12) minus (3,5) gives
        // (8,10).
        if (end > TextRangeAccess.start(j2)) {
            start -= TextRangeAccess.end(j2) - TextRangeAccess.start(j2);
            end -= TextRangeAccess.end(j2) - TextRangeAccess.start(j2);
        }
        return ErrorReporter.packRange(start, end);
    }

    public static final Serializer getSerializer(SerialType type) {
        // Always asks SerializerRegistry.DEFAULT.
        return SerializerRegistry.DEFAULT.serializerFor(type);
    }

    /**
     * Always throws SerializationException. A null str gets the missing-discriminator message.
     * Otherwise str is named as an unregistered class, and the message says how to register it
     * within baseClass's scope.
     */
    public static final void throwUnregisteredSubclass(String str, ClassRef baseClass) {
        Intrinsics.checkNotNullParameter(baseClass, "baseClass");
        String str2 = "in the scope of '" + baseClass.simpleName() + '\'';
        if (str == null) {
            throw new SerializationException(androidx.biometric.x_2.f("Class discriminator was missing and no default polymorphic serializers were registered ", str2));
        }
        throw new SerializationException(QueryBuilder.appendAndBuild(w_2.e("Class '", str, "' is not registered for polymorphic serialization ", str2, ".\nTo be registered automatically, class '")
                .append(str)
                .append("' has to be '@Serializable', and the base class '")
                .append(baseClass.simpleName())
                .append("' has to be sealed and '@Serializable'.\nAlternatively, register the serializer for '"), str, "' explicitly in a corresponding SerializersModule."));
    }


    public static AnimatedValue createSliderParam(float f) {
        // Starts at f and uses the float converter, with 0.01f and 8 as the remaining constructor
        // arguments.
        return new AnimatedValue<>(Float.valueOf(f), VectorConverters.FLOAT_CONVERTER, Float.valueOf(0.01f), 8);
    }

    public static ValueSet currentLocalSet(Composer composer) {
        ComposableSingletons.Holder holder = ComposableSingletons.holder;
        // Whatever composer.x returns for ValueSetLocal.LOCAL is cast to ValueSet, so a value of
        // another type throws ClassCastException.
        return (ValueSet) composer.x(ValueSetLocal.LOCAL);
    }

    public static ValueOwner currentLocalOwner(Composer composer) {
        ComposableSingletons.Holder holder = ComposableSingletons.holder;
        // Same lookup as currentLocalSet, but for ValueOwnerLocal.LOCAL cast to ValueOwner.
        return (ValueOwner) composer.x(ValueOwnerLocal.LOCAL);
    }
}
