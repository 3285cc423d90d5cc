package de.dorvomex.util;

import ch.qos.logback.classic.spi.ILoggingEvent;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

// (defn -convert [this event]
//   (when-let [message (.getFormattedMessage event)]
//     (clojure.string/escape message char-escape-string)))
// The formatted message escaped as the body of a string literal, so a multi-line message becomes
// one line; a nil message gives nil.
public final class escapingmessageconverter$_convert extends AFunction {
   public static final Var const__0 = (Var)RT.var("clojure.string", "escape");
   public static final Var const__1 = (Var)RT.var("clojure.core", "char-escape-string");

   public Object invoke(Object this_, Object event) {
      Object message = ((ILoggingEvent)event).getFormattedMessage();
      return message != null ? ((IFn)const__0.getRawRoot()).invoke(message, const__1.getRawRoot()) : null;
   }
}
