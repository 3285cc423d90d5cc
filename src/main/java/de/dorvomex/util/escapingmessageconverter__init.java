/*
 * Loads a Clojure namespace whose one recorded definition is the var -convert, taking this and
 * event, whose root is bound to a function object. The static block fills the constant fields,
 * pushes namespace bindings, runs load, then pops the bindings. load switches into the namespace,
 * registers it in a transaction unless it is clojure.core, and binds -convert.
 */
package de.dorvomex.util;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.LockingTransaction;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

import java.util.Arrays;
import java.util.concurrent.Callable;

public class escapingmessageconverter__init {
   public static Var const__0;
   public static AFn const__1;
   public static AFn const__2;
   public static Var const__3;
   public static Keyword const__4;
   public static Keyword const__5;
   public static Object const__6;
   public static Keyword const__7;
   public static Object const__8;
   public static Keyword const__9;
   public static Object const__10;
   public static AFn const__11;

   static {
      try {
         __init0();
         // pushNSandLoader pushes thread bindings, so the finally block must pop them even when
         // load fails.
         clojure.lang.Compiler.pushNSandLoader(Class.forName("de.dorvomex.util.escapingmessageconverter__init").getClassLoader());
         try {
            load();
         } finally {
            Var.popThreadBindings();
         }
      } catch(Throwable thrown) {
         // rethrow$ lets a checked Throwable leave the static block undeclared.
         throw rethrow$(thrown);
      }
   }

   /**
    * in-ns must run first so the -convert var is bound inside this namespace rather than the
    * caller's.
    */
   public static void load() throws Exception {
      ((IFn)const__0.getRawRoot()).invoke(const__1);
      ((IFn)new escapingmessageconverter$loading__4958__auto__()).invoke();
      // only register the namespace when it is not clojure.core itself
      if (!((Symbol)const__1).equals(const__2)) {
         LockingTransaction.runInTransaction((Callable)new escapingmessageconverter$fn__22());
      }
      // Metadata is attached before the root is bound, so the var carries its file, line and
      // arglists once it has a value.
      const__3.setMeta((IPersistentMap)const__11);
      const__3.bindRoot(new escapingmessageconverter$_convert());
   }

   /**
    * Must run before load, which reads every field set here.
    */
   public static void __init0() {
      {
         const__0 = (Var)RT.var("clojure.core", "in-ns");
         const__1 = (AFn)Symbol.intern((String)null, "de.dorvomex.util.escapingmessageconverter");
         const__2 = (AFn)Symbol.intern((String)null, "clojure.core");
         const__3 = (Var)RT.var("de.dorvomex.util.escapingmessageconverter", "-convert");
         const__4 = (Keyword)RT.keyword((String)null, "file");
         const__5 = (Keyword)RT.keyword((String)null, "column");
         const__6 = 1;
         const__7 = (Keyword)RT.keyword((String)null, "line");
         const__8 = 6;
         const__9 = (Keyword)RT.keyword((String)null, "arglists");
         const__10 = PersistentList.create(Arrays.asList(RT.vector(Symbol.intern((String)null, "this"), Symbol.intern((String)null, "event"))));
         // RT.map pairs alternating keys and values, for example :column with 1 and :line with 6.
         const__11 = (AFn)(RT.map((Object)const__4, (Object)"de/dorvomex/util/escapingmessageconverter.clj", (Object)const__5, const__6, (Object)const__7, const__8, (Object)const__9, const__10));
      }
   }

   // rethrows a checked exception without declaring it
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      // The cast to T is erased, so the original throwable is thrown unchanged.
      throw (T)thrown;
   }
}
