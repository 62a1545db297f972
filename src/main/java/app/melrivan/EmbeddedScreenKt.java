package app.melrivan;

import app.screens.ScreenType;

import c0.a3_2;
import c0.i2_2;
import c0.l2_2;
import c0.p_2;
import c0.v_2;

import com.ixralin.commonclientdomain.components.screen.EmbeddedScreenConfig;
import com.ixralin.commonclientdomain.components.web_view.WebViewConfig;

import d2.g_2;

import e1.d_2;
import e1.i_2;
import e1.k_2;

import app.webview.AppWebViewKt;

import k0.d7_2;

import o0.d0_2;
import o0.m3_2;
import o0.m_2;
import o0.n4_2;
import o0.o0_2;
import o0.p0_2;
import o0.r3_2;
import o0.r_2;
import o0.y5_2;

public abstract class EmbeddedScreenKt {
   /**
    * Created once for the whole app; its default value is always false.
    */
   public static final m3_2 disabledFlag = o0_2.j(() -> defaultDisabledFlag());
   /**
    * Created once for the whole app; its default value comes from defaultZeroPadding, which passes
    * 0 for the first two arguments.
    */
   public static final m3_2 zeroPadding = o0_2.j(() -> defaultZeroPadding());

   /**
    * Bit 0 of defaults marks modifier as omitted, in which case k_2.a_5 is used. Throws when the
    * config type is neither CUSTOM nor WEB_VIEW.
    */
   public static final void EmbeddedScreen(k_2 modifier, EmbeddedScreenConfig embeddedScreen, r_2 parentComposer, int changed, int defaults) {
      pc.t_2.e(embeddedScreen, "embeddedScreen");
      r_2 composer = parentComposer.s(1521856816);
      int modifierDefault = defaults & 1;
      int dirty;
      // Each parameter owns two bits of the change mask: modifier bits 1-2, embeddedScreen bits
      // 4-5. 4 or 32 means changed and 2 or 16 means unchanged. A defaulted modifier is marked
      // with 6, so it is never compared.
      if (modifierDefault != 0) {
         dirty = changed | 6;
      } else if ((changed & 6) == 0) {
         dirty = (composer.W(modifier) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      if ((changed & 48) == 0) {
         dirty |= composer.l(embeddedScreen) ? 32 : 16;
      }

      // Body can be skipped only when both parameters are known unchanged: (dirty & 19) == 18
      // means 2 | 16 with bit 0 clear.
      if (composer.E((dirty & 19) != 18, dirty & 1)) {
         if (modifierDefault != 0) {
            modifier = k_2.a_5;
         }

         if (d0_2.m()) {
            d0_2.q(1521856816, dirty, -1, "com.ixralin.appscommonpresentation.screens.EmbeddedScreen (EmbeddedScreen.kt:27)");
         }

         // Emit a box node and populate it with its measure policy, locals, key hash and modifier.
         b2.o0_2 measurePolicy = p_2.i(d_2.a.d(), false);
         int compoundKeyHash = Long.hashCode(m_2.b(composer, 0));
         p0_2 currentLocals = composer.J();
         k_2 materialized = i_2.e(composer, modifier);
         g_2.a_2 constructor = g_2.b_4;
         oc.a_2 factory = constructor.b();
         // Guard on the composer's node holder; the order that follows (start node, then create or
         // reuse, then set properties) must be kept.
         if (composer.x() == null) {
            m_2.d();
         }

         composer.v();
         if (composer.o()) {
            composer.A(factory);
         } else {
            composer.L();
         }

         r_2 updater = y5_2.b(composer);
         // Properties are written through the updater, so they are set both on creation and when
         // the node is reused.
         y5_2.f(updater, measurePolicy, constructor.d());
         y5_2.f(updater, currentLocals, constructor.f());
         y5_2.c(updater, compoundKeyHash, constructor.c());
         y5_2.d(updater, constructor.a());
         y5_2.f(updater, materialized, constructor.e());
         v_2 boxScope = v_2.a;
         ScreenType type = embeddedScreen.getType();
         // Each branch is wrapped in its own X/M group with a distinct key, so the tree from one
         // screen type is never reused for another.
         switch (type) {
            case CUSTOM:
               composer.X(316243218);
               InfoText("Custom Ui Coming Soon... \ud83d\udd1c", composer, 6);
               composer.M();
               break;
            case WEB_VIEW:
               composer.X(1213691751);
               WebViewConfig webConfig = embeddedScreen.getWebConfig();
               // A WEB_VIEW type without a web config shows a message instead of failing.
               if (webConfig == null) {
                  composer.X(316249478);
                  InfoText("Please provide a web config", composer, 6);
                  composer.M();
               } else {
                  composer.X(316253809);
                  // 1 in the mask passes only the first size argument, so the web view fills the
                  // box. 6 marks the modifier as static, and 12 leaves the last two arguments at
                  // their defaults.
                  AppWebViewKt.AppWebView(a3_2.d(k_2.a_5, 0.0F, 1, null), webConfig, null, null, composer, 6, 12);
                  composer.M();
               }

               // Closes the outer WEB_VIEW group opened with 1213691751, after the inner branch
               // group.
               composer.M();
               break;
            default:
               composer.X(316241743);
               composer.M();
               // The default group is still closed before throwing, so groups stay balanced up to
               // the throw.
               throw new zb.m_2();
         }

         composer.U();
         if (d0_2.m()) {
            d0_2.p();
         }
      } else {
         composer.C();
      }

      // The restart lambda holds the resolved modifier, so a defaulted modifier keeps k_2.a_5 on
      // recomposition.
      n4_2 scope = composer.z();
      if (scope != null) {
         k_2 finalModifier = modifier;
         scope.a((nextComposer, force) -> recomposeEmbeddedScreen(finalModifier, embeddedScreen, changed, defaults, (r_2) nextComposer, (Integer) force));
      }

   }

   public static final zb.g0_2 recomposeEmbeddedScreen(k_2 modifier, EmbeddedScreenConfig embeddedScreen, int changed, int defaults, r_2 composer, int force) {
      // Setting bit 0 forces the restarted call to run its body rather than skip.
      EmbeddedScreen(modifier, embeddedScreen, composer, r3_2.a(changed | 1), defaults);
      return zb.g0_2.a;
   }

   public static final void InfoText(String text, r_2 parentComposer, int changed) {
      pc.t_2.e(text, "text");
      r_2 composer = parentComposer.s(27803511);
      int dirty;
      // text owns bits 1-2. The body is skipped only when the text is unchanged (2) and bit 0 is
      // clear.
      if ((changed & 6) == 0) {
         dirty = changed | (composer.W(text) ? 4 : 2);
      } else {
         dirty = changed;
      }

      if (composer.E((dirty & 3) != 2, dirty & 1)) {
         if (d0_2.m()) {
            d0_2.q(27803511, dirty, -1, "com.ixralin.appscommonpresentation.screens.InfoText (EmbeddedScreen.kt:55)");
         }

         // The font size is 24 units. 24576 marks that argument as static, and dirty & 14 forwards
         // the text's change bits.
         d7_2.g(text, null, 0L, null, z2.x_2.e(24), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, dirty & 14 | 24576, 0, 262126);
         if (d0_2.m()) {
            d0_2.p();
         }
      } else {
         composer.C();
      }

      n4_2 scope = composer.z();
      if (scope != null) {
         scope.a((nextComposer, force) -> recomposeInfoText(text, changed, (r_2) nextComposer, (Integer) force));
      }

   }

   public static final zb.g0_2 recomposeInfoText(String text, int changed, r_2 composer, int force) {
      InfoText(text, composer, r3_2.a(changed | 1));
      return zb.g0_2.a;
   }

   public static final boolean defaultDisabledFlag() {
      return false;
   }

   public static final l2_2 defaultZeroPadding() {
      // Both padding values are 0; the mask 3 means both arguments were passed.
      return i2_2.g(0.0F, 0.0F, 3, null);
   }

   public static final m3_2 getDisabledFlag() {
      return disabledFlag;
   }

   public static final m3_2 getZeroPadding() {
      return zeroPadding;
   }
}
