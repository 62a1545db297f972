package app.melrivan;

import o0.d0_2;
import o0.r_2;

import oc.q_2;

import w0.l_2;

import zb.n_2;

public final class ClientScreenRootComposables {
   public static final ClientScreenRootComposables INSTANCE = new ClientScreenRootComposables();
   public static q_2 idComingSoonContent;
   public static q_2 emptyContent;
   public static q_2 idPlaceholderContent;

   public final q_2 getEmptyContent() {
      return emptyContent;
   }

   public final q_2 getIdPlaceholderContent() {
      return idPlaceholderContent;
   }

   public final q_2 getIdComingSoonContent() {
      return idComingSoonContent;
   }

   /**
    * Calling this content always throws a not-implemented error. It must not be placed where it
    * will be composed.
    */
   public static final zb.g0_2 renderIdPlaceholderContent(Object it, r_2 composer, int changed) {
      pc.t_2.e(it, "it");
      if (d0_2.m()) {
         d0_2.q(1221900834, changed, -1, "com.ixralin.appscommonpresentation.screens.ComposableSingletons$ClientScreenRootKt.lambda$1221900834.<anonymous> (ClientScreenRoot.kt:257)");
      }

      throw new n_2("An operation is not implemented: " + "Id configuration coming soon...");
   }

   /**
    * Always throws the same not-implemented error as the placeholder; only the group key differs.
    */
   public static final zb.g0_2 renderIdComingSoonContent(Object it, r_2 composer, int changed) {
      pc.t_2.e(it, "it");
      if (d0_2.m()) {
         d0_2.q(1975590542, changed, -1, "com.ixralin.appscommonpresentation.screens.ComposableSingletons$ClientScreenRootKt.lambda$1975590542.<anonymous> (ClientScreenRoot.kt:161)");
      }

      throw new n_2("An operation is not implemented: " + "Id configuration coming soon...");
   }

   /**
    * Draws nothing; used where a content slot must be filled but no content is shown.
    */
   public static final zb.g0_2 renderEmptyContent(Object it, r_2 composer, int changed) {
      pc.t_2.e(it, "it");
      if (d0_2.m()) {
         d0_2.q(-1628079526, changed, -1, "com.ixralin.appscommonpresentation.screens.ComposableSingletons$ClientScreenRootKt.lambda$-1628079526.<anonymous> (ClientScreenRoot.kt:244)");
      }

      if (d0_2.m()) {
         d0_2.p();
      }

      return zb.g0_2.a;
   }

   static {
      // Built once in the static initializer with fixed keys, so the same lambda instances are
      // shared by every caller. false marks these lambdas as not tracked for recomposition.
      emptyContent = l_2.b(-1628079526, false, (q_2) (it, composer, changed) -> renderEmptyContent(it, (r_2) composer, (Integer) changed));
      idPlaceholderContent = l_2.b(1221900834, false, (q_2) (it, composer, changed) -> renderIdPlaceholderContent(it, (r_2) composer, (Integer) changed));
      idComingSoonContent = l_2.b(1975590542, false, (q_2) (it, composer, changed) -> renderIdComingSoonContent(it, (r_2) composer, (Integer) changed));
   }
}
