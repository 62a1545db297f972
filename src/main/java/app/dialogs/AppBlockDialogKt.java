/*
 * Shows a dialog telling the user the app cannot run and listing possible causes. AppBlockDialog
 * wraps the shared content lambda from AppBlockDialogComposables in AppDialog and forwards
 * onDismiss. That lambda calls AppBlockDialogContentPreview, which calls AppBlockDialogContent to
 * lay out a padded column holding a title and a long body text. Each composable opens a restart
 * group and reads its changed flags to decide whether to run or skip. On close it stores a lambda
 * with the recompose scope that calls it again with the same arguments and a forcing flag.
 */
package app.dialogs;


import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.material3.MaterialTheme;
import app.compose.TextKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import app.compose.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import app.components.AppDialogKt;
import app.theme.Dimens;

import app.compose.Arrangement;
import app.compose.PaddingKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class AppBlockDialogKt {
    public static final void AppBlockDialog(Function0 onDismiss, Composer composer, int changedFlags) {
        int dirty;
        Composer startedComposer = composer.startRestartGroup(1902673783);
        // When the caller left onDismiss's slot (mask 6) empty, the composer compares the instance
        // itself: 4 means changed and 2 means unchanged. Example: flags 0 and the same lambda as
        // last time give dirty 2.
        if ((changedFlags & 6) == 0) {
            dirty = (startedComposer.changedInstance(onDismiss) ? 4 : 2) | changedFlags;
        } else {
            dirty = changedFlags;
        }
        // Continuing the example, dirty 2 gives 2 & 3 == 2, so the body may be skipped. Dirty 4
        // gives 0, so the dialog is emitted again.
        if (startedComposer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1902673783, dirty, -1, "com.ixralin.appsclientpresentation.dialogs.AppBlockDialog (AppBlockDialog.kt:15)");
            }
            // Shifting dirty left by 3 and masking with 112 moves onDismiss's slot into the slot
            // of AppDialog's second argument, where onDismiss sits. 3072 fills the fourth
            // argument's slot, which holds the shared content lambda. 5, binary 101, marks the
            // first and third arguments, both passed as null, as defaults.
            AppDialogKt.AppDialog(null, onDismiss, null, AppBlockDialogComposables.INSTANCE.getDialogContent(), startedComposer, ((dirty << 3) & 112) | 3072, 5);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startedComposer.skipToGroupEnd();
        }
        // A null scope means the composer will not restart this group, so no restart lambda is
        // stored.
        ScopeUpdateScope scope = startedComposer.endRestartGroup();
        if (scope != null) {
            // The stored lambda captures the caller's original changedFlags, not dirty, so a
            // restart works out the dirty bits again from scratch.
            scope.updateScope((nextComposer, force) -> AppBlockDialogRecompose(onDismiss, changedFlags, nextComposer, force));
        }
    }

    public static final Unit AppBlockDialogRecompose(Function0 onDismiss, int changedFlags, Composer composer, int force) {
        // Setting bit 0 before updateChangedFlags forces the body to run on restart instead of
        // skipping.
        AppBlockDialog(onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        return Unit.INSTANCE;
    }

    public static final void AppBlockDialogContent(Composer composer, int changedFlags) {
        Composer startedComposer = composer.startRestartGroup(2101916758);
        // This composable has no parameters, so any nonzero flag makes the body run. With 0, the
        // composer alone decides whether it can skip.
        if (startedComposer.shouldExecute(changedFlags != 0, changedFlags & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2101916758, changedFlags, -1, "com.ixralin.appsclientpresentation.dialogs.AppBlockDialogContent (AppBlockDialog.kt:28)");
            }
            Dimens dimens = Dimens.INSTANCE;
            // Padding and item spacing both come from the shared Dimens values, so changing them
            // there changes this dialog's layout.
            Modifier modifier = PaddingKt.padding(Modifier.Companion, dimens.getContentPadding());
            // The column places children top to bottom, with the Dimens item spacing between them,
            // and aligns them to the start edge.
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.spacedBy(dimens.getItemSpacing()), Alignment.Companion.getStart(), startedComposer, 0);
            // The key hash, composition locals and materialized modifier are read before the node
            // is started and are applied to it below through Updater.set.
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(startedComposer, 0));
            CompositionLocalMap localMap = startedComposer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(startedComposer, modifier);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 constructor = node.getConstructor();
            // A layout node needs an applier, and invalidApplier is called to report the error
            // when none is present.
            if (startedComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // column layout node: create or reuse it, then apply its properties
            startedComposer.startReusableNode();
            // While inserting, on first composition, a new node is built from the ComposeUiNode
            // constructor; otherwise the existing node is reused.
            if (startedComposer.getInserting()) {
                startedComposer.createNode(constructor);
            } else {
                startedComposer.useNode();
            }
            Composer updater = Updater.constructor(startedComposer);
            Updater.set(updater, measurePolicy, node.getSetMeasurePolicy());
            Updater.set(updater, localMap, node.getSetResolvedCompositionLocals());
            Updater.set(updater, keyHash, node.getSetCompositeKeyHash());
            Updater.reconcile(updater, node.getApplyOnDeactivatedNodeAssertion());
            // The modifier is applied last, after the reconcile step, once the measure policy,
            // locals and key hash are in place.
            Updater.set(updater, materializedModifier, node.getSetModifier());
            MaterialTheme theme = MaterialTheme.INSTANCE;
            int stable = MaterialTheme.$stable;
            // 131070 is 2^17 - 2, so it marks arguments 1 through 16 as defaults. Only the text
            // (argument 0) and the style (argument 17, titleLarge) are used.
            TextKt.Text("App Status", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, theme.getTypography(startedComposer, stable).getTitleLarge(), startedComposer, 6, 0, 131070);
            // This call uses the same defaults mask as the title, with its style taken from the
            // theme's bodyMedium.
            TextKt.Text("This application isn't working properly. there could be several reasons:\n \n1: Application is deleted from WebToAppConverter database\n\n2: AppCreator has disabled his/her account\n\n3: Application is Blocked!\n\n4: Application settings aren't properly configured by the admin\n\nIn any case please contact web to app support Thank you", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, theme.getTypography(startedComposer, stable).getBodyMedium(), startedComposer, 0, 0, 131070);
            // endNode closes the column opened by startReusableNode, so both Text calls above
            // become its children.
            startedComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startedComposer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = startedComposer.endRestartGroup();
        if (scope != null) {
            // A restart reruns AppBlockDialogContent through AppBlockDialogContentRecompose with
            // the force bit set.
            scope.updateScope((nextComposer, force) -> AppBlockDialogContentRecompose(changedFlags, nextComposer, force));
        }
    }

    public static final Unit AppBlockDialogContentRecompose(int changedFlags, Composer composer, int force) {
        AppBlockDialogContent(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        return Unit.INSTANCE;
    }

    public static final void AppBlockDialogContentPreview(Composer composer, int changedFlags) {
        // Flags are forwarded unchanged, so the preview and the real content draw the same layout.
        AppBlockDialogContent(composer, changedFlags);
    }
}
