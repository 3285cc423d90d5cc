/*
 * Routes a Logback pattern converter's rendering, lifecycle, option, status and identity methods
 * to Clojure functions, loading their namespace once when the class is initialised. Each method
 * reads its var on every call, so rebinding a function at runtime takes effect on the next call
 * without rebuilding the converter. The overloaded status methods first try a var named for their
 * exact parameter types, then the shared var for the method, and only then the inherited code.
 * Return values from the Clojure side are cast to the Java return type, so a function must return
 * a value of that type.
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
 * Logback converter whose every method looks up a var in the Clojure namespace
 * de.dorvomex.util.escapingmessageconverter, with a leading "-" on the method name, and calls it with
 * this first. If the var is unbound or holds nil, the ClassicConverter behaviour is used instead;
 * main and convert, which have none to inherit, throw UnsupportedOperationException.
 */
public class escapingmessageconverter extends ClassicConverter {
	// Loads the Clojure namespace that supplies the method implementations
	static {
		((IFn) (RT.var("clojure.core", "load"))).invoke("/de/dorvomex/util/escapingmessageconverter");
	}
	
    /**
     * Interning runs after the static load above, so each var already holds whatever the namespace
     * defined; a name the namespace lacks yields an unbound var, which the methods below treat
     * like nil.
     */
    private static final Var mainVar = Var.internPrivate("de.dorvomex.util.escapingmessageconverter", "-main");
    private static final Var stopVar = Var.internPrivate("de.dorvomex.util.escapingmessageconverter", "-stop");
    private static final Var convertVar = Var.internPrivate("de.dorvomex.util.escapingmessageconverter", "-convert");
    private static final Var setContextVar = Var.internPrivate("de.dorvomex.util.escapingmessageconverter", "-setContext");
    private static final Var toStringVar = Var.internPrivate("de.dorvomex.util.escapingmessageconverter", "-toString");
    private static final Var setOptionListVar = Var.internPrivate("de.dorvomex.util.escapingmessageconverter", "-setOptionList");
    private static final Var isStartedVar = Var.internPrivate("de.dorvomex.util.escapingmessageconverter", "-isStarted");
    private static final Var startVar = Var.internPrivate("de.dorvomex.util.escapingmessageconverter", "-start");
    private static final Var addInfoVar = Var.internPrivate("de.dorvomex.util.escapingmessageconverter", "-addInfo");
    private static final Var getContextVar = Var.internPrivate("de.dorvomex.util.escapingmessageconverter", "-getContext");
    private static final Var cloneVar = Var.internPrivate("de.dorvomex.util.escapingmessageconverter", "-clone");
    private static final Var addStatusVar = Var.internPrivate("de.dorvomex.util.escapingmessageconverter", "-addStatus");
    private static final Var hashCodeVar = Var.internPrivate("de.dorvomex.util.escapingmessageconverter", "-hashCode");
    private static final Var addErrorVar = Var.internPrivate("de.dorvomex.util.escapingmessageconverter", "-addError");
    private static final Var getOptionListVar = Var.internPrivate("de.dorvomex.util.escapingmessageconverter", "-getOptionList");
    private static final Var getFirstOptionVar = Var.internPrivate("de.dorvomex.util.escapingmessageconverter", "-getFirstOption");
    private static final Var equalsVar = Var.internPrivate("de.dorvomex.util.escapingmessageconverter", "-equals");
    private static final Var addWarnVar = Var.internPrivate("de.dorvomex.util.escapingmessageconverter", "-addWarn");
    
    // Overload-specific implementations; when unbound, the generic var of the same method is used
    private static final Var addInfoStringVar = Var.internPrivate("de.dorvomex.util.escapingmessageconverter", "-addInfo-String");
    /**
     * Each name joins the method name with its parameter type names, so the one-argument and
     * two-argument overloads can be given separate functions.
     */
    private static final Var addInfoStringThrowableVar = Var.internPrivate("de.dorvomex.util.escapingmessageconverter", "-addInfo-String-Throwable");
    private static final Var addErrorStringThrowableVar = Var.internPrivate("de.dorvomex.util.escapingmessageconverter", "-addError-String-Throwable");
    private static final Var addErrorStringVar = Var.internPrivate("de.dorvomex.util.escapingmessageconverter", "-addError-String");
    private static final Var addWarnStringThrowableVar = Var.internPrivate("de.dorvomex.util.escapingmessageconverter", "-addWarn-String-Throwable");
    private static final Var addWarnStringVar = Var.internPrivate("de.dorvomex.util.escapingmessageconverter", "-addWarn-String");

    /**
     * The arguments are spread into the function with no converter instance in front of them; with
     * an empty array the seq is nil and the function is called with no arguments.
     */
    public static void main(String[] args){
        Object aFn = mainVar.isBound() ? mainVar.get() : null;
        if(aFn != null)
            ((IFn) aFn).applyTo(RT.seq(args));
        else throw new UnsupportedOperationException("de.dorvomex.util.escapingmessageconverter/-main not defined");
    }
    /**
     * The function takes over stopping completely: super.stop() is not called when it is present,
     * so it must manage the started state itself if isStarted relies on the inherited one.
     */
    public void stop(){
        Object aFn = stopVar.isBound() ? stopVar.get() : null;
        if(aFn != null)
            ((IFn) aFn).invoke(this);
        else super.stop();
    }
    /**
     * Logback calls this for each event the pattern renders, and unlike the lifecycle methods
     * there is no inherited code to fall back on, so the namespace must define it.
     */
    public String convert(ILoggingEvent event){
        Object aFn = convertVar.isBound() ? convertVar.get() : null;
        if(aFn != null){
            // A nil result becomes a null String; any non-string result fails the cast with
            // ClassCastException.
            return (String) ((IFn) aFn).invoke(this, event);
        } else throw new UnsupportedOperationException("de.dorvomex.util.escapingmessageconverter/-convert not defined");
    }
    /**
     * Replacing this means the inherited context field is left unset unless the function sets it,
     * which also affects the inherited getContext and status methods.
     */
    public void setContext(Context context){
        Object aFn = setContextVar.isBound() ? setContextVar.get() : null;
        if(aFn != null)
            ((IFn) aFn).invoke(this, context);
        else super.setContext(context);
    }
    public String toString(){
        Object aFn = toStringVar.isBound() ? toStringVar.get() : null;
        if(aFn != null){
            return (String) ((IFn) aFn).invoke(this);
        } else return super.toString();
    }
    /**
     * Logback passes the options written in braces after the conversion word in the pattern; a
     * function bound here decides where they are kept, and getOptionList and getFirstOption must
     * read from the same place.
     */
    public void setOptionList(List optionList){
        Object aFn = setOptionListVar.isBound() ? setOptionListVar.get() : null;
        if(aFn != null)
            ((IFn) aFn).invoke(this, optionList);
        else super.setOptionList(optionList);
    }
    /**
     * The result must be a Boolean; a nil return throws NullPointerException on unboxing, and a
     * truthy non-Boolean value throws ClassCastException.
     */
    public boolean isStarted(){
        Object aFn = isStartedVar.isBound() ? isStartedVar.get() : null;
        if(aFn != null){
            return ((Boolean) ((IFn) aFn).invoke(this)).booleanValue();
        } else return super.isStarted();
    }
    public void start(){
        Object aFn = startVar.isBound() ? startVar.get() : null;
        if(aFn != null)
            ((IFn) aFn).invoke(this);
        else super.start();
    }
    /**
     * When only the shared addError var is bound it receives three arguments here but two from the
     * one-argument overload, so that function must accept both arities.
     */
    public void addError(String message, Throwable throwable){
        Object aFn = addErrorStringThrowableVar.isBound() ? addErrorStringThrowableVar.get() : null;
        if(aFn == null)
        	aFn = addErrorVar.isBound() ? addErrorVar.get() : null;
        if(aFn != null)
            ((IFn) aFn).invoke(this, message, throwable);
        else super.addError(message, throwable);
    }
    /**
     * The one-argument lookup order is addError-String, then addError, then the inherited method.
     */
    public void addError(String message){    	
    	Object aFn = addErrorStringVar.isBound() ? addErrorStringVar.get() : null;
    	if(aFn == null)
    		aFn = addErrorVar.isBound() ? addErrorVar.get() : null;
        if(aFn != null)
            ((IFn) aFn).invoke(this, message);
        else super.addError(message);
    }
    /**
     * Falls back to the shared addWarn var, which must therefore also accept a call with only the
     * converter and the message.
     */
    public void addWarn(String message){    	
    	Object aFn = addWarnStringVar.isBound() ? addWarnStringVar.get() : null;
    	if(aFn == null)
    		aFn = addWarnVar.isBound() ? addWarnVar.get() : null;
        if(aFn != null)
            ((IFn) aFn).invoke(this, message);
        else super.addWarn(message);
    }
    /**
     * Lookup goes addWarn-String-Throwable, then addWarn, then the inherited method, with the
     * throwable passed as the third argument.
     */
    public void addWarn(String message, Throwable throwable){
    	Object aFn = addWarnStringThrowableVar.isBound() ? addWarnStringThrowableVar.get() : null;
    	if(aFn == null)
    		aFn = addWarnVar.isBound() ? addWarnVar.get() : null;
        if(aFn != null)
            ((IFn) aFn).invoke(this, message, throwable);
        else super.addWarn(message, throwable);
    }
    /**
     * The add* overloads that fall back to super reach this method only through inherited code, so
     * whether a bound addStatus function sees those messages depends on that code rather than on
     * this class.
     */
    public void addStatus(Status status){
        Object aFn = addStatusVar.isBound() ? addStatusVar.get() : null;
        if(aFn != null)
            ((IFn) aFn).invoke(this, status);
        else super.addStatus(status);
    }
    /**
     * Same three-step lookup as the other two-argument status methods, with the throwable passed
     * through unchanged.
     */
    public void addInfo(String message, Throwable throwable){
    	Object aFn = addInfoStringThrowableVar.isBound() ? addInfoStringThrowableVar.get() : null;
    	if(aFn == null)
    		aFn = addInfoVar.isBound() ? addInfoVar.get() : null;
        if(aFn != null)
            ((IFn) aFn).invoke(this, message, throwable);
        else super.addInfo(message, throwable);
    }
    public void addInfo(String message){
    	Object aFn = addInfoStringVar.isBound() ? addInfoStringVar.get() : null;
    	if(aFn == null)
    		aFn = addInfoVar.isBound() ? addInfoVar.get() : null;
        if(aFn != null)
            ((IFn) aFn).invoke(this, message);
        else super.addInfo(message);
    }
    /**
     * A function bound here must return a Context or nil; other values fail the cast.
     */
    public Context getContext(){
        Object aFn = getContextVar.isBound() ? getContextVar.get() : null;
        if(aFn != null){
            return (Context) ((IFn) aFn).invoke(this);
        } else return super.getContext();
    }
    /**
     * The function's result is returned without a cast, so any object may come back as the clone.
     */
    public Object clone() throws CloneNotSupportedException {
        Object aFn = cloneVar.isBound() ? cloneVar.get() : null;
        if(aFn != null){
            return ((IFn) aFn).invoke(this);
        } else return super.clone();
    }
    /**
     * Any Number is accepted and narrowed by intValue, so a Long result such as 4294967297 becomes
     * 1.
     */
    public int hashCode(){
        Object aFn = hashCodeVar.isBound() ? hashCodeVar.get() : null;
        if(aFn != null){
            return ((Number) ((IFn) aFn).invoke(this)).intValue();
        } else return super.hashCode();
    }
    /**
     * The returned value is cast to List, so a Clojure vector or list works but a map or set fails
     * the cast.
     */
    public List getOptionList(){
        Object aFn = getOptionListVar.isBound() ? getOptionListVar.get() : null;
        if(aFn != null){
            return (List) ((IFn) aFn).invoke(this);
        } else return super.getOptionList();
    }
    public String getFirstOption(){
        Object aFn = getFirstOptionVar.isBound() ? getFirstOptionVar.get() : null;
        if(aFn != null){
            return (String) ((IFn) aFn).invoke(this);
        } else return super.getFirstOption();
    }
    /**
     * Should be bound together with hashCode so that objects reported equal also hash alike.
     */
    public boolean equals(Object other){
        Object aFn = equalsVar.isBound() ? equalsVar.get() : null;
        if(aFn != null){
            return ((Boolean) ((IFn) aFn).invoke(this, other)).booleanValue();
        } else return super.equals(other);
    }
}
