/*
 * Holds three composable lambda singletons, each built once in the static initializer by wrapping
 * one of the static render methods with composableLambdaInstance. Each wrap uses the same integer
 * key that its render method passes to traceEventStart. Callers reach the lambdas through the
 * getters or the public static fields. The empty content lambda emits nothing and returns Unit.
 */
package app.melrivan;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.NotImplementedError;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * INSTANCE is created once in the static field initializer; its getters only return the shared
 * static lambda fields, so every caller sees the same objects.
 */
public final class ClientScreenRootComposables {
   public static final ClientScreenRootComposables INSTANCE = new ClientScreenRootComposables();
   public static Function3 idComingSoonContent;
   public static Function3 emptyContent;
   public static Function3 idPlaceholderContent;

   public final Function3 getEmptyContent() {
      return emptyContent;
   }

   public final Function3 getIdPlaceholderContent() {
      return idPlaceholderContent;
   }

   public final Function3 getIdComingSoonContent() {
      return idComingSoonContent;
   }

   public static final Unit renderIdPlaceholderContent(Object it, Composer composer, int changed) {
      Intrinsics.checkNotNullParameter(it, "it");
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(1221900834, changed, -1, "com.ixralin.appscommonpresentation.screens.ComposableSingletons$ClientScreenRootKt.lambda$1221900834.<anonymous> (ClientScreenRoot.kt:257)");
      }

      throw new NotImplementedError("An operation is not implemented: " + "Id configuration coming soon...");
   }

   public static final Unit renderIdComingSoonContent(Object it, Composer composer, int changed) {
      Intrinsics.checkNotNullParameter(it, "it");
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(1975590542, changed, -1, "com.ixralin.appscommonpresentation.screens.ComposableSingletons$ClientScreenRootKt.lambda$1975590542.<anonymous> (ClientScreenRoot.kt:161)");
      }

      throw new NotImplementedError("An operation is not implemented: " + "Id configuration coming soon...");
   }

   /**
    * Tracing is started and ended only while a trace is active, so the two calls stay paired;
    * otherwise the method emits nothing. A null argument makes checkNotNullParameter throw.
    */
   public static final Unit renderEmptyContent(Object it, Composer composer, int changed) {
      Intrinsics.checkNotNullParameter(it, "it");
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(-1628079526, changed, -1, "com.ixralin.appscommonpresentation.screens.ComposableSingletons$ClientScreenRootKt.lambda$-1628079526.<anonymous> (ClientScreenRoot.kt:244)");
      }

      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      return Unit.INSTANCE;
   }

   static {
      // The false flag builds untracked lambda instances. Each key equals the one its render
      // method traces with, and the (Integer) cast unboxes the changed value back to int for the
      // render call.
      emptyContent = ComposableLambdaKt.composableLambdaInstance(-1628079526, false, (Function3) (it, composer, changed) -> renderEmptyContent(it, (Composer) composer, (Integer) changed));
      idPlaceholderContent = ComposableLambdaKt.composableLambdaInstance(1221900834, false, (Function3) (it, composer, changed) -> renderIdPlaceholderContent(it, (Composer) composer, (Integer) changed));
      idComingSoonContent = ComposableLambdaKt.composableLambdaInstance(1975590542, false, (Function3) (it, composer, changed) -> renderIdComingSoonContent(it, (Composer) composer, (Integer) changed));
   }
}
