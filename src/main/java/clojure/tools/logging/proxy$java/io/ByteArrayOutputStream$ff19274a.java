/*
 * Routes each overridden ByteArrayOutputStream method through a Clojure function looked up by
 * method name in one volatile map, and falls back to the inherited behaviour when no function is
 * found. The map is installed by __initClojureFnMappings and extended by
 * __updateClojureFnMappings. Every override reads it again on each call, so a swapped map applies
 * to later calls without rebuilding the object. Overloads share one key, so the function stored
 * under "write" or "toString" receives every arity those overloads pass.
 */
package clojure.tools.logging.proxy$java.io;

import clojure.lang.IProxy;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

public class ByteArrayOutputStream$ff19274a extends ByteArrayOutputStream
        implements IProxy {

    public ByteArrayOutputStream$ff19274a() {
        super();
    }

    public ByteArrayOutputStream$ff19274a(int size) {
        super(size);
    }

    /**
     * Keys are method-name strings and values are Clojure functions taking the instance as first
     * argument; volatile so a map installed on one thread is seen by calls on another.
     */
    private volatile clojure.lang.IPersistentMap __clojureFnMap;

    public void __initClojureFnMappings(clojure.lang.IPersistentMap m) {
        __clojureFnMap = m;
    }

    /**
     * Needs __initClojureFnMappings to have run first, since cons is called on the current map;
     * entries of m go on top, so a key already present gets m's function.
     */
    public void __updateClojureFnMappings(clojure.lang.IPersistentMap m) {
        __clojureFnMap = (clojure.lang.IPersistentMap) __clojureFnMap.cons(m);
    }

    public clojure.lang.IPersistentMap __getClojureFnMappings() {
        return __clojureFnMap;
    }

    public String toString(String charsetName) {
        try {
            // RT.get yields null for an absent key or a null map, so before initialization every
            // call takes the inherited path.
            Object v = clojure.lang.RT.get(__clojureFnMap, "toString");
            // The "toString" function is invoked with (this, charsetName) here, (this, hibyte) in
            // toString(int) and (this) in toString(), so it must accept all three arities.
            if (v != null)
                return (String) ((clojure.lang.IFn) v).invoke(this, charsetName);
            else
                return super.toString(charsetName);
        } catch (Throwable t) {
            // Throws t itself, not a wrapper, so a checked exception from the function or the
            // superclass reaches the caller unchanged.
            throw rethrow(t);
        }
    }

    public void write(byte[] bytes) {
        try {
            Object v = clojure.lang.RT.get(__clojureFnMap, "write");
            if (v != null)
                ((clojure.lang.IFn) v).invoke(this, bytes);
            else
                super.write(bytes);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public void writeTo(OutputStream out) {
        try {
            Object v = clojure.lang.RT.get(__clojureFnMap, "writeTo");
            if (v != null)
                ((clojure.lang.IFn) v).invoke(this, out);
            else
                super.writeTo(out);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public String toString(int hibyte) {
        Object v = clojure.lang.RT.get(__clojureFnMap, "toString");
        if (v != null)
            return (String) ((clojure.lang.IFn) v).invoke(this, hibyte);
        else
            return super.toString(hibyte);
    }

    public boolean equals(Object other) {
        Object v = clojure.lang.RT.get(__clojureFnMap, "equals");
        if (v != null)
            return ((Boolean) ((clojure.lang.IFn) v).invoke(this, other))
                    .booleanValue();
        else
            return super.equals(other);
    }

    public int hashCode() {
        Object v = clojure.lang.RT.get(__clojureFnMap, "hashCode");
        // The result only needs to be a Number: a Long 42 becomes int 42 via intValue, and a
        // larger value keeps only its low 32 bits.
        if (v != null)
            return ((Number) ((clojure.lang.IFn) v).invoke(this)).intValue();
        else
            return super.hashCode();
    }

    public void write(int b) {
        // Shares the "write" key with both array overloads, so one function gets (this, b) here
        // and (this, bytes) or (this, bytes, offset, length) there.
        Object v = clojure.lang.RT.get(__clojureFnMap, "write");
        if (v != null)
            ((clojure.lang.IFn) v).invoke(this, b);
        else
            super.write(b);
    }

    public Object clone() {
        try {
            Object v = clojure.lang.RT.get(__clojureFnMap, "clone");
            if (v != null)
                return ((clojure.lang.IFn) v).invoke(this);
            else
                return super.clone();
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public void write(byte[] bytes, int offset, int length) {
        Object v = clojure.lang.RT.get(__clojureFnMap, "write");
        if (v != null)
            ((clojure.lang.IFn) v).invoke(this, bytes, offset, length);
        else
            super.write(bytes, offset, length);
    }

    public String toString() {
        Object v = clojure.lang.RT.get(__clojureFnMap, "toString");
        if (v != null)
            return (String) ((clojure.lang.IFn) v).invoke(this);
        else
            return super.toString();
    }

    public void reset() {
        Object v = clojure.lang.RT.get(__clojureFnMap, "reset");
        if (v != null)
            ((clojure.lang.IFn) v).invoke(this);
        else
            super.reset();
    }

    public void flush() {
        try {
            Object v = clojure.lang.RT.get(__clojureFnMap, "flush");
            if (v != null)
                ((clojure.lang.IFn) v).invoke(this);
            else
                super.flush();
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public byte[] toByteArray() {
        Object v = clojure.lang.RT.get(__clojureFnMap, "toByteArray");
        if (v != null)
            return (byte[]) ((clojure.lang.IFn) v).invoke(this);
        else
            return super.toByteArray();
    }

    public void close() {
        try {
            Object v = clojure.lang.RT.get(__clojureFnMap, "close");
            if (v != null)
                ((clojure.lang.IFn) v).invoke(this);
            else
                super.close();
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public int size() {
        Object v = clojure.lang.RT.get(__clojureFnMap, "size");
        if (v != null)
            return ((Number) ((clojure.lang.IFn) v).invoke(this)).intValue();
        else
            return super.size();
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t)
            throws T {
        // The cast to the type parameter is not checked at run time, so t is thrown as-is while
        // callers need not declare it; the RuntimeException return type lets callers write throw
        // rethrow(t).
        throw (T) t;
    }
}
