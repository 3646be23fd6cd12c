package app.session5;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.provider.Settings;

import androidx.biometric.a0_2;
import androidx.biometric.z_2;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.datastore.preferences.protobuf.ByteString;

import threading.MonitoredThreadPool;

import collections.CollectionUtils;

import com.google.android.gms.internal.measurement.ld_2;
import com.instabug.library.model.session.CoreSession;
import com.instabug.library.model.session.SessionMapper;
import com.instabug.library.model.session.SessionRemoteEntity;
import com.instabug.library.model.session.SessionsBatchDTO;

import app.core2.SessionFieldReader;

import networklogs.TraceUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.core.functional.Filter;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import app.termination.PreAndroidRTerminationSnapshot;

import kotlin.jvm.internal.Intrinsics;

import app.migration2.DatabaseMigration;

import analytics.tasks.ConfigConstants;
import analytics.tasks.ValueSupplier;

import storage.StorageService;

import errors.ErrorCallback;

import app.schema.SchemaHelper;

import app.crash2.RateLimiter;

import survey.storage.SurveyUtils;

import annotations.SessionField;

import composition.AnimationTarget;

import animation.AnimationEffect;
import animation.AnimationSpec;
import animation.AnimationState;
import animation.AnimationStateImpl;
import animation.StartMode;

import solver.ArrayRow;
import solver.LinearSystem;
import solver.SolverVariable;

import widgets.ChainHead;
import widgets.ConstraintAnchor;
import widgets.ConstraintContainer;
import widgets.ConstraintWidget;

public final class DatabaseHelper implements DatabaseMigration, Filter, ValueSupplier {

    public static final DatabaseHelper defaultInstance = new DatabaseHelper();

    public static final DatabaseHelper sharedInstance = new DatabaseHelper();

    public static ArrayList buildSessionDtos(List<CoreSession> sessions, int maxChunkSize) {
        List listOfLists;

        if (sessions == null || sessions.isEmpty()) {
            listOfLists = Collections.emptyList();
        } else {
            listOfLists = a0_2.X(
                    sessions,
                    new ArrayList<List<CoreSession>>(),
                    Math.max(1, maxChunkSize)
            );
        }

        ArrayList dtos = new ArrayList();
        Iterator groups = listOfLists.iterator();

        while (groups.hasNext()) {
            List<CoreSession> sessionGroup = (List) groups.next();
            SessionsBatchDTO newSessionDTO;
            if (sessionGroup.size() == 1) {
                newSessionDTO = SessionMapper.toDTO(
                        SessionMapper.toRemoteEntity((CoreSession) sessionGroup.get(0))
                );
            } else if (sessionGroup.size() == 0) {
                newSessionDTO = SessionMapper.toDTO(
                        Collections.emptyMap(),
                        Collections.emptyList()
                );
            } else {
                CoreSession baseSession = (CoreSession) sessionGroup.get(0);
                List<CoreSession> sessionsGroup = sessionGroup.subList(1, sessionGroup.size());
                HashMap<String, Object> baseAttrs = new HashMap<>();

                // A field is shared by the batch only if every other session holds an equal value for it.
                for (Field composeField : baseSession.getClass().getDeclaredFields()) {
                    composeField.setAccessible(true);
                    if (composeField.getAnnotation(SessionField.class) != null) {
                        boolean isSame = true;
                        Iterator others = sessionsGroup.iterator();

                        while (others.hasNext()) {
                            CoreSession otherSession = (CoreSession) others.next();
                            Class otherClass = otherSession.getClass();
                            String name = composeField.getName();
                            StorageService storage = SessionFieldReader.storage;
                            Field otherField;
                            try {
                                otherField = otherClass.getDeclaredField(name);
                                otherField.setAccessible(true);
                            } catch (Exception e) {
                                ((ErrorCallback) storage.callback).report(e);
                                otherField = null;
                            }
                            if (otherField != null) {
                                Object composeValue = SessionFieldReader.readField(composeField, baseSession);
                                Object otherValue = SessionFieldReader.readField(otherField, otherSession);
                                if (composeValue != null && composeValue.equals(otherValue)) {
                                    continue;
                                }
                            }
                            isSame = false;
                            break;
                        }

                        if (isSame) {
                            String key = SurveyUtils.getFieldKey(composeField, baseSession.isUsersPageEnabled());
                            Object value = SessionFieldReader.readField(composeField, baseSession);
                            if (value != null) {
                                baseAttrs.put(key, value);
                            }
                        }
                    }
                }

                List<SessionRemoteEntity> attrs = new ArrayList<>();

                for (CoreSession composeSession : sessionGroup) {
                    Set<String> baseAttrKeys = baseAttrs.keySet();
                    HashMap<String, Object> attributes = new HashMap<>();

                    for (Field composeField : composeSession.getClass().getDeclaredFields()) {
                        composeField.setAccessible(true);
                        if (composeField.getAnnotation(SessionField.class) != null) {
                            String key = SurveyUtils.getFieldKey(composeField, composeSession.isUsersPageEnabled());
                            if (!baseAttrKeys.contains(key)) {
                                Object value = SessionFieldReader.readField(composeField, composeSession);
                                if (value != null) {
                                    attributes.put(key, value);
                                }
                            }
                        }
                    }
                    attrs.add(SessionMapper.toRemoteEntity(composeSession.getId(), attributes));
                }

                newSessionDTO = SessionMapper.toDTO(baseAttrs, attrs);
            }

            if (!sessionGroup.isEmpty()) {
                newSessionDTO.setProductionUsage(((CoreSession) sessionGroup.get(sessionGroup.size() - 1)).getProductionUsage());
            }

            dtos.add(newSessionDTO);
        }

        return dtos;
    }

    public static PreAndroidRTerminationSnapshot createSessionState(Context ctx, PreAndroidRTerminationSnapshot prevMarker, String exitReason) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        long timestamp = System.currentTimeMillis();
        boolean isConnected = TraceUtils.isConnected(ctx);
        List newForegroundTimeline;
        if (prevMarker != null && prevMarker.foregroundTimeline != null) {
            List mutableList = CollectionUtils.toMutableCopy(prevMarker.foregroundTimeline);
            mutableList.add(isConnected);
            // Only the latest 10 entries are kept.
            if (mutableList.size() > 10) {
                mutableList = mutableList.subList(1, mutableList.size());
            }
            List intrinsicsForegroundTimeLine = mutableList;
            newForegroundTimeline = intrinsicsForegroundTimeLine == null ? null : CollectionUtils.toImmutableCopy(intrinsicsForegroundTimeLine);
        } else {
            newForegroundTimeline = null;
        }
        if (newForegroundTimeline == null) {
            newForegroundTimeline = a0_2.G(isConnected);
        }
        boolean newIsInAnr = prevMarker == null ? false : prevMarker.isInAnr;
        if (Intrinsics.areEqual(exitReason, "Anr")) {
            newIsInAnr = true;
        } else if (Intrinsics.areEqual(exitReason, "Anr Recovery")) {
            newIsInAnr = false;
        }
        boolean newHasCrashed = prevMarker != null ? prevMarker.hasCrashed : false;
        if (Intrinsics.areEqual(exitReason, "Crash")) {
            newHasCrashed = true;
        }
        return new PreAndroidRTerminationSnapshot(timestamp, newForegroundTimeline, newIsInAnr, newHasCrashed);
    }

    public static final AnimationState rememberAnimationState(AnimationTarget initialValue, boolean clamp,
                                                              boolean autoStart, boolean keepRunning,
                                                              AnimationSpec effect, float duration, int i, Composer $composer, int changed) {
        $composer.e(683659508);
        if ((changed & 2) != 0) {
            clamp = true;
        }
        if ((changed & 4) != 0) {
            autoStart = true;
        }
        if ((changed & 8) != 0) {
            keepRunning = false;
        }
        if ((changed & 16) != 0) {
            effect = null;
        }
        if ((changed & 32) != 0) {
            duration = 1.0F;
        }

        if ((changed & 64) != 0) {
            i = 1;
        }

        StartMode startMode = (changed & 128) != 0 ? StartMode.Immediately : null;

        ComposerKt.b composerMarker = ComposerKt.a_6;
        if (!(i > 0)) {
            final String message = z_2.e("Iterations must be a positive number (", i, ").");
            throw new IllegalArgumentException(message.toString());
        }

        if (!(!Float.isInfinite(duration) && !Float.isNaN(duration))) {
            final String message = "Speed must be a finite number. It is " + duration + ".";
            throw new IllegalArgumentException(message.toString());
        }

        Object remembered = androidx.datastore.preferences.protobuf.e_2.b($composer, 2024497114, -492369756);
        Composer.a_2.a empty = Composer.a_2.a;
        if (remembered == empty) {
            remembered = new AnimationStateImpl();
            $composer.E(remembered);
        }
        $composer.I();

        final AnimationState animationState = (AnimationState) remembered;
        $composer.I();

        $composer.e(-492369756);

        Object object = $composer.f();
        if (object == empty) {
            object = RateLimiter.create(clamp);
            $composer.E(object);
        }
        $composer.I();

        MutableState clampState = (MutableState) object;

        $composer.e(-180606834);
        Object[] keys = new Object[5];
        keys[0] = initialValue;
        final Context context = (Context) $composer.x(AndroidCompositionLocals_androidKt.b_5);
        ThreadLocal threadLocal = MonitoredThreadPool.threadLocal;
        // The speed is divided by the system animator duration scale.
        float scaledDuration = duration / Settings.Global.getFloat(context.getContentResolver(), "animator_duration_scale", 1.0F);
        $composer.I();
        keys[1] = clamp;
        keys[2] = effect;
        keys[3] = scaledDuration;
        keys[4] = i;

        androidx.compose.runtime.EffectsKt.f(keys, new AnimationEffect(clamp, autoStart, animationState, initialValue, i, keepRunning, scaledDuration, effect, startMode, false, clampState, null), $composer);
        $composer.I();
        return animationState;
    }

    // Collects the widgets of each chain once, then adds the solver rows that lay the chain out.
    public static void createChainConstraints(ConstraintContainer container, LinearSystem system, ArrayList<ConstraintWidget> constraintWidgets, int orientation) {
        int offset;
        int chainsSize;
        ChainHead[] chains;
        if (orientation == 0) {
            chainsSize = container.horizontalChainsCount;
            chains = container.horizontalChains;
            offset = 0;
        } else {
            chainsSize = container.verticalChainsCount;
            chains = container.verticalChains;
            offset = 2;
        }

        for (int i = 0; i < chainsSize; i++) {
            ChainHead currentHead = chains[i];
            boolean initialized = currentHead.initialized;
            ConstraintWidget head = currentHead.head;
            SolverVariable endTarget = null;

            if (!initialized) {
                int dimIndex = currentHead.dimIndex;
                int index = dimIndex * 2;
                ConstraintWidget widget = head;
                ConstraintWidget previous = widget;
                boolean done = false;

                while (!done) {
                    currentHead.visitedCount++;
                    widget.chainNext[dimIndex] = null;
                    widget.chainPrevious[dimIndex] = null;
                    int visibility = widget.visibility;
                    ConstraintAnchor[] anchors = widget.anchors;
                    if (visibility != 8) {
                        widget.resolveDimension(dimIndex);
                        anchors[index].getMargin();
                        int nextIndex = index + 1;
                        anchors[nextIndex].getMargin();
                        anchors[index].getMargin();
                        anchors[nextIndex].getMargin();
                        if (currentHead.firstVisible == null) {
                            currentHead.firstVisible = widget;
                        }
                        currentHead.lastVisible = widget;
                        int behaviour = widget.dimensionBehaviour[dimIndex];
                        if (behaviour == 3) {
                            int matchDefault = widget.matchConstraintDefault[dimIndex];
                            if (matchDefault == 0 || matchDefault == 3 || matchDefault == 2) {
                                currentHead.weightedCount++;
                                float weight = widget.chainWeight[dimIndex];
                                if (weight > 0.0F) {
                                    currentHead.weightSum += weight;
                                }
                                if (widget.visibility != 8 && behaviour == 3 && (matchDefault == 0 || matchDefault == 3)) {
                                    if (weight < 0.0F) {
                                        currentHead.hasNegative = true;
                                    } else {
                                        currentHead.hasPositive = true;
                                    }
                                    if (currentHead.constrainedWidgets == null) {
                                        currentHead.constrainedWidgets = new ArrayList<>();
                                    }
                                    currentHead.constrainedWidgets.add(widget);
                                }
                                if (currentHead.firstConstrained == null) {
                                    currentHead.firstConstrained = widget;
                                }
                                ConstraintWidget lastConstrained = currentHead.lastConstrained;
                                if (lastConstrained != null) {
                                    lastConstrained.chainPrevious[dimIndex] = widget;
                                }
                                currentHead.lastConstrained = widget;
                            }
                        }
                    }
                    if (previous != widget) {
                        previous.chainNext[dimIndex] = widget;
                    }
                    // The next widget is only part of the chain if it is connected back to this one.
                    ConstraintAnchor target = anchors[index + 1].target;
                    ConstraintWidget next;
                    if (target != null) {
                        next = target.owner;
                        ConstraintAnchor backTarget = next.anchors[index].target;
                        if (backTarget == null || backTarget.owner != widget) {
                            next = null;
                        }
                    } else {
                        next = null;
                    }
                    if (next == null) {
                        next = widget;
                        done = true;
                    }
                    previous = widget;
                    widget = next;
                }

                ConstraintWidget firstVisible = currentHead.firstVisible;
                if (firstVisible != null) {
                    firstVisible.anchors[index].getMargin();
                }
                ConstraintWidget lastVisible = currentHead.lastVisible;
                if (lastVisible != null) {
                    lastVisible.anchors[index + 1].getMargin();
                }
                currentHead.lastWidget = widget;
                if (dimIndex == 0 && currentHead.rtl) {
                    currentHead.chainFirst = widget;
                } else {
                    currentHead.chainFirst = head;
                }
                currentHead.mixed = currentHead.hasPositive && currentHead.hasNegative;
            }
            currentHead.initialized = true;

            if (constraintWidgets == null || constraintWidgets.contains(head)) {
                ConstraintWidget last = currentHead.lastWidget;
                ConstraintWidget firstVisible = currentHead.firstVisible;
                ConstraintWidget lastVisible = currentHead.lastVisible;
                ConstraintWidget chainFirst = currentHead.chainFirst;
                float totalWeights = currentHead.weightSum;
                boolean isWrapContent = container.dimensionBehaviour[orientation] == 2;
                boolean spread;
                boolean spreadInside;
                boolean packed;
                if (orientation == 0) {
                    int style = chainFirst.horizontalChainStyle;
                    spread = style == 0;
                    spreadInside = style == 1;
                    packed = style == 2;
                } else {
                    int style = chainFirst.verticalChainStyle;
                    spread = style == 0;
                    spreadInside = style == 1;
                    packed = style == 2;
                }

                ConstraintWidget widget = head;
                boolean done = false;
                ConstraintAnchor[] containerAnchors;
                while (true) {
                    containerAnchors = container.anchors;
                    if (done) {
                        break;
                    }
                    ConstraintAnchor begin = widget.anchors[offset];
                    int strength = packed ? 1 : 4;
                    int margin = begin.getMargin();
                    int[] behaviours = widget.dimensionBehaviour;
                    boolean matchConstraint = behaviours[orientation] == 3 && widget.matchConstraintDefault[orientation] == 0;
                    ConstraintAnchor beginTarget = begin.target;
                    if (beginTarget != null && widget != head) {
                        margin = beginTarget.getMargin() + margin;
                    }
                    if (packed && widget != head && widget != firstVisible) {
                        strength = 8;
                    }
                    if (beginTarget != null) {
                        if (widget == firstVisible) {
                            system.addEquality(begin.createObjectVariable, beginTarget.createObjectVariable, margin, 6);
                        } else {
                            system.addEquality(begin.createObjectVariable, beginTarget.createObjectVariable, margin, 8);
                        }
                        if (matchConstraint && !packed) {
                            strength = 5;
                        }
                        int finalStrength = widget == firstVisible && packed && widget.dimensionFixed[orientation] ? 5 : strength;
                        system.addGreaterThan(begin.createObjectVariable, begin.target.createObjectVariable, margin, finalStrength);
                    }
                    ConstraintAnchor[] anchors = widget.anchors;
                    if (isWrapContent) {
                        if (widget.visibility != 8 && behaviours[orientation] == 3) {
                            system.addEquality(anchors[offset + 1].createObjectVariable, anchors[offset].createObjectVariable, 0, 5);
                        }
                        system.addEquality(anchors[offset].createObjectVariable, containerAnchors[offset].createObjectVariable, 0, 8);
                    }
                    ConstraintAnchor endAnchorTarget = anchors[offset + 1].target;
                    ConstraintWidget next;
                    if (endAnchorTarget != null) {
                        next = endAnchorTarget.owner;
                        ConstraintAnchor backTarget = next.anchors[offset].target;
                        if (backTarget == null || backTarget.owner != widget) {
                            next = null;
                        }
                    } else {
                        next = null;
                    }
                    if (next != null) {
                        widget = next;
                    } else {
                        done = true;
                    }
                }

                if (lastVisible != null) {
                    ConstraintAnchor[] lastAnchors = last.anchors;
                    int endIndex = offset + 1;
                    if (lastAnchors[endIndex].target != null) {
                        ConstraintAnchor end = lastVisible.anchors[endIndex];
                        boolean matchConstraintEnd = lastVisible.dimensionBehaviour[orientation] == 3 && lastVisible.matchConstraintDefault[orientation] == 0;
                        if (matchConstraintEnd && !packed && end.target.owner == container) {
                            system.addGreaterThan(end.createObjectVariable, end.target.createObjectVariable, -end.getMargin(), 5);
                        } else if (packed) {
                            ConstraintAnchor lastEndTarget = end.target;
                            if (lastEndTarget.owner == container) {
                                system.addGreaterThan(end.createObjectVariable, lastEndTarget.createObjectVariable, -end.getMargin(), 4);
                            }
                        }
                        system.addLowerThan(end.createObjectVariable, last.anchors[endIndex].target.createObjectVariable, -end.getMargin(), 6);
                    }
                }

                if (isWrapContent) {
                    int endIndex = offset + 1;
                    SolverVariable containerEnd = containerAnchors[endIndex].createObjectVariable;
                    ConstraintAnchor lastEnd = last.anchors[endIndex];
                    system.addEquality(containerEnd, lastEnd.createObjectVariable, lastEnd.getMargin(), 8);
                }

                // Weighted widgets share the free space in proportion to their weights.
                ArrayList<ConstraintWidget> constrained = currentHead.constrainedWidgets;
                if (constrained != null) {
                    int size = constrained.size();
                    if (size > 1) {
                        if (currentHead.hasNegative && !currentHead.mixed) {
                            totalWeights = currentHead.weightedCount;
                        }
                        ConstraintWidget lastWeighted = null;
                        float lastWeight = 0.0F;
                        for (int j = 0; j < size; j++) {
                            ConstraintWidget current = constrained.get(j);
                            float weight = current.chainWeight[orientation];
                            ConstraintAnchor[] currentAnchors = current.anchors;
                            if (weight < 0.0F) {
                                if (currentHead.mixed) {
                                    system.addGreaterThan(currentAnchors[offset + 1].createObjectVariable, currentAnchors[offset].createObjectVariable, 0, 4);
                                    continue;
                                }
                                weight = 1.0F;
                            }
                            if (weight == 0.0F) {
                                system.addGreaterThan(currentAnchors[offset + 1].createObjectVariable, currentAnchors[offset].createObjectVariable, 0, 8);
                            } else {
                                if (lastWeighted != null) {
                                    ConstraintAnchor[] lastAnchors = lastWeighted.anchors;
                                    SolverVariable beginVar = lastAnchors[offset].createObjectVariable;
                                    int endIndex = offset + 1;
                                    SolverVariable endVar = lastAnchors[endIndex].createObjectVariable;
                                    SolverVariable nextBeginVar = currentAnchors[offset].createObjectVariable;
                                    SolverVariable nextEndVar = currentAnchors[endIndex].createObjectVariable;
                                    ArrayRow row = system.createRow();
                                    row.unusedDiff = 0.0F;
                                    if (totalWeights != 0.0F && lastWeight != weight) {
                                        if (lastWeight == 0.0F) {
                                            row.variables.put(beginVar, 1.0F);
                                            row.variables.put(endVar, -1.0F);
                                        } else if (weight == 0.0F) {
                                            row.variables.put(nextBeginVar, 1.0F);
                                            row.variables.put(nextEndVar, -1.0F);
                                        } else {
                                            float ratio = lastWeight / totalWeights / (weight / totalWeights);
                                            row.variables.put(beginVar, 1.0F);
                                            row.variables.put(endVar, -1.0F);
                                            row.variables.put(nextEndVar, ratio);
                                            row.variables.put(nextBeginVar, -ratio);
                                        }
                                    } else {
                                        row.variables.put(beginVar, 1.0F);
                                        row.variables.put(endVar, -1.0F);
                                        row.variables.put(nextEndVar, 1.0F);
                                        row.variables.put(nextBeginVar, -1.0F);
                                    }
                                    system.addConstraint(row);
                                }
                                lastWeight = weight;
                                lastWeighted = current;
                            }
                        }
                    }
                }

                if (firstVisible != null && (firstVisible == lastVisible || packed)) {
                    // Center the visible widgets between the chain's outer targets using the chain bias.
                    ConstraintAnchor begin = head.anchors[offset];
                    ConstraintAnchor[] lastAnchors = last.anchors;
                    int endIndex = offset + 1;
                    ConstraintAnchor end = lastAnchors[endIndex];
                    ConstraintAnchor beginTarget = begin.target;
                    SolverVariable beginTargetVar;
                    if (beginTarget != null) {
                        beginTargetVar = beginTarget.createObjectVariable;
                    } else {
                        beginTargetVar = null;
                    }
                    ConstraintAnchor endAnchorTarget = end.target;
                    SolverVariable endTargetVar;
                    if (endAnchorTarget != null) {
                        endTargetVar = endAnchorTarget.createObjectVariable;
                    } else {
                        endTargetVar = null;
                    }
                    ConstraintAnchor firstAnchor = firstVisible.anchors[offset];
                    if (lastVisible != null) {
                        end = lastVisible.anchors[endIndex];
                    }
                    if (beginTargetVar != null && endTargetVar != null) {
                        float bias = orientation == 0 ? chainFirst.horizontalBias : chainFirst.verticalBias;
                        int beginMargin = firstAnchor.getMargin();
                        int endMargin = end.getMargin();
                        system.addCentering(firstAnchor.createObjectVariable, beginTargetVar, beginMargin, bias, endTargetVar, end.createObjectVariable, endMargin, 7);
                    }
                } else if (spread && firstVisible != null) {
                    int weighted = currentHead.weightedCount;
                    boolean applyFixed = weighted > 0 && currentHead.visitedCount == weighted;
                    ConstraintWidget previousVisible = firstVisible;
                    ConstraintWidget next;
                    for (ConstraintWidget current = previousVisible; current != null; current = next) {
                        for (next = current.chainNext[orientation]; next != null && next.visibility == 8; next = next.chainNext[orientation]) {}
                        if (next != null || current == lastVisible) {
                            ConstraintAnchor[] currentAnchors = current.anchors;
                            ConstraintAnchor beginAnchor = currentAnchors[offset];
                            SolverVariable beginVar = beginAnchor.createObjectVariable;
                            ConstraintAnchor beginTarget = beginAnchor.target;
                            SolverVariable beginTargetVar;
                            if (beginTarget != null) {
                                beginTargetVar = beginTarget.createObjectVariable;
                            } else {
                                beginTargetVar = null;
                            }
                            if (previousVisible != current) {
                                beginTargetVar = previousVisible.anchors[offset + 1].createObjectVariable;
                            } else if (current == firstVisible) {
                                ConstraintAnchor headTarget = head.anchors[offset].target;
                                if (headTarget != null) {
                                    beginTargetVar = headTarget.createObjectVariable;
                                } else {
                                    beginTargetVar = null;
                                }
                            }
                            int beginMargin = beginAnchor.getMargin();
                            int endIndex = offset + 1;
                            int endMargin = currentAnchors[endIndex].getMargin();
                            ConstraintAnchor nextAnchor;
                            SolverVariable nextVar;
                            if (next != null) {
                                nextAnchor = next.anchors[offset];
                                nextVar = nextAnchor.createObjectVariable;
                            } else {
                                nextAnchor = last.anchors[endIndex].target;
                                if (nextAnchor != null) {
                                    nextVar = nextAnchor.createObjectVariable;
                                } else {
                                    nextVar = null;
                                }
                            }
                            SolverVariable endVar = currentAnchors[endIndex].createObjectVariable;
                            if (nextAnchor != null) {
                                endMargin = nextAnchor.getMargin() + endMargin;
                            }
                            int margin = previousVisible.anchors[endIndex].getMargin() + beginMargin;
                            if (beginVar != null && beginTargetVar != null && nextVar != null && endVar != null) {
                                if (current == firstVisible) {
                                    margin = firstVisible.anchors[offset].getMargin();
                                }
                                if (current == lastVisible) {
                                    endMargin = lastVisible.anchors[endIndex].getMargin();
                                }
                                system.addCentering(beginVar, beginTargetVar, margin, 0.5F, nextVar, endVar, endMargin, applyFixed ? 8 : 5);
                            }
                        }
                        if (current.visibility != 8) {
                            previousVisible = current;
                        }
                    }
                } else if (spreadInside && firstVisible != null) {
                    int weighted = currentHead.weightedCount;
                    boolean applyFixed = weighted > 0 && currentHead.visitedCount == weighted;
                    ConstraintWidget current = firstVisible;
                    ConstraintWidget previousVisible = current;
                    ConstraintWidget next;
                    for (; current != null; current = next) {
                        for (next = current.chainNext[orientation]; next != null && next.visibility == 8; next = next.chainNext[orientation]) {}
                        // The outer visible widgets are attached to the chain ends below.
                        if (current != firstVisible && current != lastVisible && next != null) {
                            if (next == lastVisible) {
                                next = null;
                            }
                            ConstraintAnchor[] currentAnchors = current.anchors;
                            ConstraintAnchor beginAnchor = currentAnchors[offset];
                            SolverVariable beginVar = beginAnchor.createObjectVariable;
                            ConstraintAnchor[] previousAnchors = previousVisible.anchors;
                            int endIndex = offset + 1;
                            SolverVariable beginTargetVar = previousAnchors[endIndex].createObjectVariable;
                            int beginMargin = beginAnchor.getMargin();
                            int endMargin = currentAnchors[endIndex].getMargin();
                            ConstraintAnchor nextAnchor;
                            SolverVariable nextVar;
                            SolverVariable endVar;
                            if (next != null) {
                                nextAnchor = next.anchors[offset];
                                nextVar = nextAnchor.createObjectVariable;
                                ConstraintAnchor nextTarget = nextAnchor.target;
                                if (nextTarget != null) {
                                    endVar = nextTarget.createObjectVariable;
                                } else {
                                    endVar = null;
                                }
                            } else {
                                nextAnchor = lastVisible.anchors[offset];
                                if (nextAnchor != null) {
                                    nextVar = nextAnchor.createObjectVariable;
                                } else {
                                    nextVar = null;
                                }
                                endVar = currentAnchors[endIndex].createObjectVariable;
                            }
                            int totalEndMargin = nextAnchor != null ? nextAnchor.getMargin() + endMargin : endMargin;
                            int totalBeginMargin = previousAnchors[endIndex].getMargin() + beginMargin;
                            int strength = applyFixed ? 8 : 4;
                            if (beginVar != null && beginTargetVar != null && nextVar != null && endVar != null) {
                                system.addCentering(beginVar, beginTargetVar, totalBeginMargin, 0.5F, nextVar, endVar, totalEndMargin, strength);
                            }
                        }
                        if (current.visibility != 8) {
                            previousVisible = current;
                        }
                    }
                    ConstraintAnchor begin = firstVisible.anchors[offset];
                    ConstraintAnchor beginTarget = head.anchors[offset].target;
                    ConstraintAnchor[] lastVisibleAnchors = lastVisible.anchors;
                    int endIndex = offset + 1;
                    ConstraintAnchor end = lastVisibleAnchors[endIndex];
                    ConstraintAnchor lastEndTarget = last.anchors[endIndex].target;
                    if (beginTarget != null) {
                        if (firstVisible != lastVisible) {
                            system.addGreaterThan(begin.createObjectVariable, beginTarget.createObjectVariable, begin.getMargin(), 5);
                        } else if (lastEndTarget != null) {
                            system.addCentering(begin.createObjectVariable, beginTarget.createObjectVariable, begin.getMargin(), 0.5F, end.createObjectVariable, lastEndTarget.createObjectVariable, end.getMargin(), 5);
                        }
                    }
                    if (lastEndTarget != null && firstVisible != lastVisible) {
                        system.addGreaterThan(end.createObjectVariable, lastEndTarget.createObjectVariable, -end.getMargin(), 5);
                    }
                }

                if ((spread || spreadInside) && firstVisible != null && firstVisible != lastVisible) {
                    ConstraintAnchor[] firstAnchors = firstVisible.anchors;
                    ConstraintAnchor begin = firstAnchors[offset];
                    if (lastVisible == null) {
                        lastVisible = firstVisible;
                    }
                    int endIndex = offset + 1;
                    ConstraintAnchor end = lastVisible.anchors[endIndex];
                    ConstraintAnchor beginTarget = begin.target;
                    SolverVariable beginTargetVar;
                    if (beginTarget != null) {
                        beginTargetVar = beginTarget.createObjectVariable;
                    } else {
                        beginTargetVar = null;
                    }
                    ConstraintAnchor lastVisibleEndTarget = end.target;
                    SolverVariable lastVisibleEndVar = lastVisibleEndTarget != null ? lastVisibleEndTarget.createObjectVariable : null;
                    if (last != lastVisible) {
                        ConstraintAnchor lastEndTarget = last.anchors[endIndex].target;
                        if (lastEndTarget != null) {
                            endTarget = lastEndTarget.createObjectVariable;
                        }
                    } else {
                        endTarget = lastVisibleEndVar;
                    }
                    if (firstVisible == lastVisible) {
                        end = firstAnchors[endIndex];
                    }
                    if (beginTargetVar != null && endTarget != null) {
                        int beginMargin = begin.getMargin();
                        int endMargin = lastVisible.anchors[endIndex].getMargin();
                        system.addCentering(begin.createObjectVariable, beginTargetVar, beginMargin, 0.5F, endTarget, end.createObjectVariable, endMargin, 5);
                    }
                }
            }
        }
    }

    // Escapes bytes as in a C-style string literal; other non-printable bytes become octal escapes.
    public static String escapeBytes(ByteString input) {
        StringBuilder builder = new StringBuilder(input.size());
        for (int i = 0; i < input.size(); i++) {
            byte b = input.a(i);
            switch (b) {
                case '\"':
                    builder.append("\\\"");
                    break;
                case '\'':
                    builder.append("\\'");
                    break;
                case '\\':
                    builder.append("\\\\");
                    break;
                case '\u000b':
                    builder.append("\\v");
                    break;
                case '\f':
                    builder.append("\\f");
                    break;
                case '\r':
                    builder.append("\\r");
                    break;
                case 7:
                    builder.append("\\a");
                    break;
                case '\b':
                    builder.append("\\b");
                    break;
                case '\t':
                    builder.append("\\t");
                    break;
                case '\n':
                    builder.append("\\n");
                    break;
                default:
                    if (b >= (byte) 32 && b <= (byte) 126) {
                        builder.append((char) b);
                        break;
                    }
                    builder.append('\\');
                    builder.append((char) (((b >>> 6) & 3) + 48));
                    builder.append((char) (((b >>> 3) & 7) + 48));
                    builder.append((char) ((b & 7) + 48));
                    break;
            }
        }
        return builder.toString();
    }

    @Override
    public boolean test(Object obj) {
        return true;
    }

    @Override
    public void migrate(SQLiteDatabase db) {
        SchemaHelper.executeStatements(
                db,
                "ALTER TABLE session_table ADD COLUMN stitched_session_lead BOOLEAN DEFAULT 0",
                "CREATE TABLE IF NOT EXISTS apm_ui_loading ( id INTEGER PRIMARY KEY AUTOINCREMENT,ui_trace_id INTEGER UNIQUE ,duration_micro INTEGER,start_timestamp INTEGER,type TEXT, FOREIGN KEY (ui_trace_id) REFERENCES apm_ui_traces(id) ON DELETE CASCADE )",
                "CREATE TABLE IF NOT EXISTS apm_ui_loading_stages ( id INTEGER PRIMARY KEY AUTOINCREMENT,ui_loading_metric_id INTEGER,stage TEXT,duration INTEGER, FOREIGN KEY (ui_loading_metric_id) REFERENCES apm_ui_loading(id) ON DELETE CASCADE )",
                "ALTER TABLE apm_network_log ADD COLUMN graph_ql_query_name TEXT"
        );
        db.execSQL("ALTER TABLE apm_network_log ADD COLUMN server_side_error_message TEXT");
        db.execSQL("ALTER TABLE dangling_apm_network_log ADD COLUMN graph_ql_query_name TEXT");
        db.execSQL("ALTER TABLE dangling_apm_network_log ADD COLUMN server_side_error_message TEXT");
    }

    @Override
    public Object get() {
        List defaults = ConfigConstants.defaults;
        return ld_2.c.x().z();
    }
}
