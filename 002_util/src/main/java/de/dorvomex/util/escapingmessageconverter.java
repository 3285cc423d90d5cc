/*
 * Declares a Logback pattern converter whose behaviour comes from Clojure functions held in vars
 * of one namespace, with ClassicConverter as the fallback. Each public method passes this instance
 * and its own arguments to the function in its var. It casts the result to the Java return type,
 * or runs the inherited code when no function is there. Overloaded status methods first try a var
 * whose name carries the parameter types, then the var named after the method alone. Class
 * initialization interns every var before the static block loads the namespace, so loading can
 * bind them.
 */
package de.dorvomex.util;

import ch.qos.logback.classic.pattern.ClassicConverter;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.Context;
import ch.qos.logback.core.status.Status;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

import java.util.List;

/**
 * Logback converter whose overridable methods each look up a function named "-" plus the method
 * name in the Clojure namespace de.dorvomex.util.escapingmessageconverter, called with this instance
 * as the first argument. If the var is unbound or holds nil, the inherited method runs; convert has
 * none to inherit and throws UnsupportedOperationException. The lookup
 * happens on every call, so rebinding a var changes the behaviour of instances that already exist.
 */
public class escapingmessageconverter extends ClassicConverter{

/**
 * Var.internPrivate finds or creates the var, so each field holds a var even before the namespace
 * defines it. The fields are static final, so every instance shares one set of vars.
 */
private static final clojure.lang.Var main__var = (clojure.lang.Var)clojure.lang.Var.internPrivate("de.dorvomex.util.escapingmessageconverter", "-main");



private static final clojure.lang.Var stop__var = (clojure.lang.Var)clojure.lang.Var.internPrivate("de.dorvomex.util.escapingmessageconverter", "-stop");



private static final clojure.lang.Var convert__var = (clojure.lang.Var)clojure.lang.Var.internPrivate("de.dorvomex.util.escapingmessageconverter", "-convert");



private static final clojure.lang.Var setContext__var = (clojure.lang.Var)clojure.lang.Var.internPrivate("de.dorvomex.util.escapingmessageconverter", "-setContext");



private static final clojure.lang.Var toString__var = (clojure.lang.Var)clojure.lang.Var.internPrivate("de.dorvomex.util.escapingmessageconverter", "-toString");



private static final clojure.lang.Var setOptionList__var = (clojure.lang.Var)clojure.lang.Var.internPrivate("de.dorvomex.util.escapingmessageconverter", "-setOptionList");



private static final clojure.lang.Var isStarted__var = (clojure.lang.Var)clojure.lang.Var.internPrivate("de.dorvomex.util.escapingmessageconverter", "-isStarted");



private static final clojure.lang.Var start__var = (clojure.lang.Var)clojure.lang.Var.internPrivate("de.dorvomex.util.escapingmessageconverter", "-start");



private static final clojure.lang.Var addInfo__var = (clojure.lang.Var)clojure.lang.Var.internPrivate("de.dorvomex.util.escapingmessageconverter", "-addInfo");



private static final clojure.lang.Var getContext__var = (clojure.lang.Var)clojure.lang.Var.internPrivate("de.dorvomex.util.escapingmessageconverter", "-getContext");



private static final clojure.lang.Var clone__var = (clojure.lang.Var)clojure.lang.Var.internPrivate("de.dorvomex.util.escapingmessageconverter", "-clone");



private static final clojure.lang.Var addStatus__var = (clojure.lang.Var)clojure.lang.Var.internPrivate("de.dorvomex.util.escapingmessageconverter", "-addStatus");



private static final clojure.lang.Var hashCode__var = (clojure.lang.Var)clojure.lang.Var.internPrivate("de.dorvomex.util.escapingmessageconverter", "-hashCode");



private static final clojure.lang.Var addError__var = (clojure.lang.Var)clojure.lang.Var.internPrivate("de.dorvomex.util.escapingmessageconverter", "-addError");



private static final clojure.lang.Var getOptionList__var = (clojure.lang.Var)clojure.lang.Var.internPrivate("de.dorvomex.util.escapingmessageconverter", "-getOptionList");



private static final clojure.lang.Var getFirstOption__var = (clojure.lang.Var)clojure.lang.Var.internPrivate("de.dorvomex.util.escapingmessageconverter", "-getFirstOption");



private static final clojure.lang.Var equals__var = (clojure.lang.Var)clojure.lang.Var.internPrivate("de.dorvomex.util.escapingmessageconverter", "-equals");



private static final clojure.lang.Var addWarn__var = (clojure.lang.Var)clojure.lang.Var.internPrivate("de.dorvomex.util.escapingmessageconverter", "-addWarn");



/**
 * Vars with parameter types in their names each serve one overload. A plain var such as
 * addInfo__var serves every overload of its method, so its function needs a two- and a
 * three-argument arity if both overloads can reach it.
 */
private static final clojure.lang.Var addInfo_String_Throwable__var = (clojure.lang.Var)clojure.lang.Var.internPrivate("de.dorvomex.util.escapingmessageconverter", "-addInfo-String-Throwable");



private static final clojure.lang.Var addInfo_String__var = (clojure.lang.Var)clojure.lang.Var.internPrivate("de.dorvomex.util.escapingmessageconverter", "-addInfo-String");



private static final clojure.lang.Var addError_String__var = (clojure.lang.Var)clojure.lang.Var.internPrivate("de.dorvomex.util.escapingmessageconverter", "-addError-String");



private static final clojure.lang.Var addError_String_Throwable__var = (clojure.lang.Var)clojure.lang.Var.internPrivate("de.dorvomex.util.escapingmessageconverter", "-addError-String-Throwable");



private static final clojure.lang.Var addWarn_String__var = (clojure.lang.Var)clojure.lang.Var.internPrivate("de.dorvomex.util.escapingmessageconverter", "-addWarn-String");



private static final clojure.lang.Var addWarn_String_Throwable__var = (clojure.lang.Var)clojure.lang.Var.internPrivate("de.dorvomex.util.escapingmessageconverter", "-addWarn-String-Throwable");

// loads the Clojure namespace that implements the methods of this class
static {
((IFn)RT.var("clojure.core","load")).invoke("/de/dorvomex/util/escapingmessageconverter");
}

/**
 * The String-Throwable var is checked first, so binding both vars sends this overload only to the
 * specific function.
 */
public void addInfo(String message, Throwable throwable){
    Object fn = addInfo_String_Throwable__var.isBound() ? addInfo_String_Throwable__var.get() : null;
    if(fn != null)
        {
        ((IFn)(fn)).invoke(this,message,throwable);
        return;
        }
    // Reached only when the specific var is unbound or holds nil; the plain function gets the same
    // three arguments.
    fn = addInfo__var.isBound() ? addInfo__var.get() : null;
    if(fn != null)
        {
        ((IFn)(fn)).invoke(this,message,throwable);
        return;
        }
    super.addInfo(message,throwable);
}

/**
 * Only one of the function or super.setContext runs, so the inherited getContext sees the new
 * context only if the function stores it through the superclass.
 */
public void setContext(Context context){
    Object fn = setContext__var.isBound() ? setContext__var.get() : null;
    if(fn != null)
        {
        ((IFn)(fn)).invoke(this,context);
        }
    else
        {
        super.setContext(context);
        }
}

/**
 * Lookup order: the String var, then the plain addError var with two arguments, then the inherited
 * method.
 */
public void addError(String message){
    Object fn = addError_String__var.isBound() ? addError_String__var.get() : null;
    if(fn != null)
        {
        ((IFn)(fn)).invoke(this,message);
        return;
        }
    fn = addError__var.isBound() ? addError__var.get() : null;
    if(fn != null)
        {
        ((IFn)(fn)).invoke(this,message);
        return;
        }
    super.addError(message);
}

/**
 * The function must return a java.lang.Boolean. A nil result becomes null after the cast and then
 * throws NullPointerException at booleanValue; any other type fails the cast.
 */
public boolean isStarted(){
    Object fn = isStarted__var.isBound() ? isStarted__var.get() : null;
    boolean started;
    if(fn != null)
        {
        started = ((Boolean)((IFn)(fn)).invoke(this)).booleanValue();
        }
    else
        {
        started = super.isStarted();
        }
    return started;
}

/**
 * The result is cast to String, so nil comes back as null and a non-string result throws
 * ClassCastException.
 */
public String toString(){
    Object fn = toString__var.isBound() ? toString__var.get() : null;
    if(fn != null)
        {
        return (String)((IFn)(fn)).invoke(this);
        }
    else
        {
        return super.toString();
        }
}

/**
 * With a function bound, the first option comes from it rather than from the list given to
 * setOptionList.
 */
public String getFirstOption(){
    Object fn = getFirstOption__var.isBound() ? getFirstOption__var.get() : null;
    if(fn != null)
        {
        return (String)((IFn)(fn)).invoke(this);
        }
    else
        {
        return super.getFirstOption();
        }
}

public Object clone() throws CloneNotSupportedException{
    Object fn = clone__var.isBound() ? clone__var.get() : null;
    if(fn != null)
        {
        // Returned with no cast, so the caller gets whatever object the function produces.
        return ((IFn)(fn)).invoke(this);
        }
    else
        {
        return super.clone();
        }
}

public Context getContext(){
    Object fn = getContext__var.isBound() ? getContext__var.get() : null;
    if(fn != null)
        {
        return (Context)((IFn)(fn)).invoke(this);
        }
    else
        {
        return super.getContext();
        }
}

/**
 * Exactly one of the function or the inherited start runs, never both. A function that replaces
 * start alone does not run the inherited start, so the inherited isStarted does not see its
 * effect.
 */
public void start(){
    Object fn = start__var.isBound() ? start__var.get() : null;
    if(fn != null)
        {
        ((IFn)(fn)).invoke(this);
        }
    else
        {
        super.start();
        }
}

/**
 * Inherited addInfo, addWarn and addError build a status and pass it to addStatus. That call
 * dispatches here, so a bound addStatus function also receives statuses from those fallback paths.
 */
public void addStatus(Status status){
    Object fn = addStatus__var.isBound() ? addStatus__var.get() : null;
    if(fn != null)
        {
        ((IFn)(fn)).invoke(this,status);
        }
    else
        {
        super.addStatus(status);
        }
}

/**
 * Called with each logging event the pattern formats; the function must return a string or nil,
 * and nil reaches the layout as null.
 */
public String convert(ILoggingEvent event){
    Object fn = convert__var.isBound() ? convert__var.get() : null;
    if(fn != null)
        {
        return (String)((IFn)(fn)).invoke(this,event);
        }
    else
        {
        throw new UnsupportedOperationException
            ("de.dorvomex.util.escapingmessageconverter/-convert not defined");
        }
}

public boolean equals(Object other){
    Object fn = equals__var.isBound() ? equals__var.get() : null;
    boolean result;
    if(fn != null)
        {
        // Same Boolean rule as isStarted. Binding only the equals var leaves the inherited
        // hashCode in place, and the two can then disagree for hash-based collections.
        result = ((Boolean)((IFn)(fn)).invoke(this,other)).booleanValue();
        }
    else
        {
        result = super.equals(other);
        }
    return result;
}

/**
 * Mirrors the two-argument chain of addError(String): String var, plain addInfo var, inherited
 * method.
 */
public void addInfo(String message){
    Object fn = addInfo_String__var.isBound() ? addInfo_String__var.get() : null;
    if(fn != null)
        {
        ((IFn)(fn)).invoke(this,message);
        return;
        }
    fn = addInfo__var.isBound() ? addInfo__var.get() : null;
    if(fn != null)
        {
        ((IFn)(fn)).invoke(this,message);
        return;
        }
    super.addInfo(message);
}

/**
 * Same chain as addError(String), using the addWarn vars.
 */
public void addWarn(String message){
    Object fn = addWarn_String__var.isBound() ? addWarn_String__var.get() : null;
    if(fn != null)
        {
        ((IFn)(fn)).invoke(this,message);
        return;
        }
    fn = addWarn__var.isBound() ? addWarn__var.get() : null;
    if(fn != null)
        {
        ((IFn)(fn)).invoke(this,message);
        return;
        }
    super.addWarn(message);
}

/**
 * Same chain as addInfo(String, Throwable); a plain addWarn function reached here needs a
 * three-argument arity.
 */
public void addWarn(String message, Throwable throwable){
    Object fn = addWarn_String_Throwable__var.isBound() ? addWarn_String_Throwable__var.get() : null;
    if(fn != null)
        {
        ((IFn)(fn)).invoke(this,message,throwable);
        return;
        }
    fn = addWarn__var.isBound() ? addWarn__var.get() : null;
    if(fn != null)
        {
        ((IFn)(fn)).invoke(this,message,throwable);
        return;
        }
    super.addWarn(message,throwable);
}

/**
 * As with start, one of the function or the inherited stop runs, never both.
 */
public void stop(){
    Object fn = stop__var.isBound() ? stop__var.get() : null;
    if(fn != null)
        {
        ((IFn)(fn)).invoke(this);
        }
    else
        {
        super.stop();
        }
}

/**
 * The String-Throwable var wins over the plain addError var, which receives all three arguments
 * when reached.
 */
public void addError(String message, Throwable throwable){
    Object fn = addError_String_Throwable__var.isBound() ? addError_String_Throwable__var.get() : null;
    if(fn != null)
        {
        ((IFn)(fn)).invoke(this,message,throwable);
        return;
        }
    fn = addError__var.isBound() ? addError__var.get() : null;
    if(fn != null)
        {
        ((IFn)(fn)).invoke(this,message,throwable);
        return;
        }
    super.addError(message,throwable);
}

/**
 * The result is cast to a raw List, so nil yields null and any non-List value throws
 * ClassCastException.
 */
public List getOptionList(){
    Object fn = getOptionList__var.isBound() ? getOptionList__var.get() : null;
    if(fn != null)
        {
        return (List)((IFn)(fn)).invoke(this);
        }
    else
        {
        return super.getOptionList();
        }
}

/**
 * When a function is bound, the inherited setter is bypassed. The inherited getOptionList and
 * getFirstOption then see this list only if the function stores it.
 */
public void setOptionList(List optionList){
    Object fn = setOptionList__var.isBound() ? setOptionList__var.get() : null;
    if(fn != null)
        {
        ((IFn)(fn)).invoke(this,optionList);
        }
    else
        {
        super.setOptionList(optionList);
        }
}

public int hashCode(){
    Object fn = hashCode__var.isBound() ? hashCode__var.get() : null;
    if(fn != null)
        {
        // Any Number is accepted and narrowed by intValue, which keeps the low 32 bits. For
        // example, a Clojure long 4294967297 becomes 1.
        return ((Number)((IFn)(fn)).invoke(this)).intValue();
        }
    else
        {
        return super.hashCode();
        }
}

/**
 * Static entry point; it has no instance, so nothing is passed before the command-line arguments.
 */
public static void main(String[] args)
    {
        Object fn = main__var.isBound() ? main__var.get() : null;
        if(fn != null)
            {
            ((IFn)(fn)).applyTo(RT.seq(args));
            return;
            }
        else
            {
            // Like convert, main has no superclass fallback, so running the class
            // without "-main" always fails here.
            throw new UnsupportedOperationException
                ("de.dorvomex.util.escapingmessageconverter/-main not defined");
            }
    }

}
