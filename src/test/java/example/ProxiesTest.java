/*
 * Tests that datasplash proxy classes behave as their fn mappings say. The mappings are set
 * through WordCount.proxy, and the proxies cover DoFn, CombineFn, CustomCoder, two PTransforms and
 * a logging stream. Most tests build a fresh DirectPipelineRunner pipeline, apply proxied
 * transforms, run it and compare outputs as sorted strings, because PCollection order is not
 * fixed. Other tests call proxies directly. An unmapped abstract method throws
 * UnsupportedOperationException named after the method, while an unmapped concrete method, or one
 * whose mapping is updated to nil, runs the superclass.
 */
package example;

import static example.WordCount.coder;
import static example.WordCount.pipeline;
import static example.WordCount.proxy;
import static example.WordCount.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import clojure.java.api.Clojure;
import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.IProxy;
import clojure.lang.RT;

import com.google.cloud.dataflow.sdk.Pipeline;
import com.google.cloud.dataflow.sdk.coders.Coder;
import com.google.cloud.dataflow.sdk.coders.KvCoder;
import com.google.cloud.dataflow.sdk.runners.DirectPipelineRunner;
import com.google.cloud.dataflow.sdk.transforms.Combine;
import com.google.cloud.dataflow.sdk.transforms.Create;
import com.google.cloud.dataflow.sdk.transforms.DoFn;
import com.google.cloud.dataflow.sdk.transforms.GroupByKey;
import com.google.cloud.dataflow.sdk.transforms.ParDo;
import com.google.cloud.dataflow.sdk.values.KV;
import com.google.cloud.dataflow.sdk.values.PCollection;

import datasplash.core.ICombineFn;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.joda.time.Duration;
import org.junit.Test;

public class ProxiesTest {

    /** startBundle or finishBundle: outputs one value. */
    static class Output extends AFunction {
        /**
         * Emitted once for each call of the hook, so the assertion below expecting one start and
         * one finish relies on the runner using a single bundle.
         */
        final Object value;

        Output(Object value) {
            this.value = value;
        }

        /**
         * Proxy fns get the proxy itself first, then the method's own arguments; null stands in
         * for the void return.
         */
        public Object invoke(Object doFn, Object context) {
            ((DoFn.Context) context).output(value);
            return null;
        }
    }

    /**
     * Compares outputs regardless of PCollection order by turning each element into its
     * String.valueOf form, where a KV prints as "KV{a, 1}".
     */
    static List<String> sorted(Iterable<?> elements) {
        List<String> strings = new ArrayList<>();
        for (Object element : elements)
            strings.add(String.valueOf(element));
        // A null comparator sorts the strings in natural order.
        strings.sort(null);
        return strings;
    }

    @Test
    public void doFnRunsMappedProcessElementStartBundleAndFinishBundle() {
        Pipeline p = pipeline();
        Coder coder = coder();
        DoFn doFn = proxy(new datasplash.core.proxy$com.google.cloud.dataflow.sdk.transforms.DoFn$ff19274a(),
                "startBundle", new Output(KV.of("start", 0L)), "processElement", new WordCount.SplitWords(),
                "finishBundle", new Output(KV.of("finish", 0L)));
        // The empty line yields no words because SplitWords skips empty tokens, so "b a" and "a"
        // give a twice and b once.
        PCollection lines = (PCollection) p.apply(Create.of("b a", "", "a").withCoder(coder));
        PCollection words = (PCollection) lines.apply(ParDo.of(doFn));
        // The KV outputs are encoded with the printed-form coder for both key and value.
        words.setCoder(KvCoder.of(coder, coder));
        // Sorting puts "KV{finish, 0}" after the words and "KV{start, 0}" last.
        assertEquals(Arrays.asList("KV{a, 1}", "KV{a, 1}", "KV{b, 1}", "KV{finish, 0}", "KV{start, 0}"),
                sorted(run(p).getPCollection(words)));
    }

    @Test
    public void combineFnSumsGloballyAndPerKey() {
        Pipeline p = pipeline();
        Coder coder = coder();
        PCollection numbers = (PCollection) p.apply(Create.of(1L, 2L, 3L).withCoder(coder));
        // Combines every element into one value: 1 + 2 + 3 = 6.
        PCollection total = (PCollection) numbers.apply(Combine.globally(WordCount.sum(coder)));
        PCollection pairs = (PCollection) p.apply(Create.of(KV.of("a", 1L), KV.of("b", 2L), KV.of("a", 3L))
                .withCoder(KvCoder.of(coder, coder)));
        // Sums per key: a gets 1 + 3 = 4 and b gets 2.
        PCollection perKey = (PCollection) pairs.apply(Combine.perKey(WordCount.sum(coder)));
        // One run evaluates both branches, and both results are read from the same evaluation.
        DirectPipelineRunner.EvaluationResults results = run(p);
        assertEquals(Arrays.asList(6L), results.getPCollection(total));
        assertEquals(Arrays.asList("KV{a, 4}", "KV{b, 2}"), sorted(results.getPCollection(perKey)));
    }

    @Test
    public void customCoderCarriesClojureValuesThroughThePipeline() {
        Pipeline p = pipeline();
        // A vector holding a number, string, keyword and map checks that the
        // printString/readString round trip keeps Clojure values intact.
        List<Object> values = Arrays.asList(Clojure.read("[1 \"a\" :k {:x 1.5}]"), "text");
        PCollection elements = (PCollection) p.apply(Create.of(values).withCoder(coder()));
        assertEquals(sorted(values), sorted(run(p).getPCollection(elements)));
    }

    @Test
    public void pTransformsApplyMappedFnsUnderTheirNames() {
        Pipeline p = pipeline();
        PCollection lines = (PCollection) p.apply(Create.of("b a", "a").withCoder(coder()));
        PCollection counts = (PCollection) lines.apply(WordCount.countWords());
        PCollection counted = (PCollection) counts.apply(WordCount.formatCounts());
        // Output names start with the name given to each PTransform constructor, which shows the
        // name reaches the superclass.
        assertTrue(counts.getName().startsWith("CountWords/"));
        assertTrue(counted.getName().startsWith("FormatCounts/"));
        // "b a" and "a" count a twice and b once.
        assertEquals(Arrays.asList("a 2", "b 1"), sorted(run(p).getPCollection(counted)));
    }

    @Test
    public void logStreamLogsEachPrintedLine() {
        List<String> messages = new ArrayList<>();
        Handler collect = new Handler() {
            public void publish(LogRecord record) {
                messages.add(record.getMessage());
            }

            public void flush() {
            }

            public void close() {
            }
        };
        // Uses the same name as logStream below so its records reach this handler; logStream picks
        // jul-factory only if no factory property is already set.
        Logger logger = Logger.getLogger("example.ProxiesTest");
        logger.addHandler(collect);
        PrintStream log = WordCount.logStream("example.ProxiesTest");
        log.println("first line");
        log.println("second line");
        // Each println becomes one record whose message omits the line terminator.
        assertEquals(Arrays.asList("first line", "second line"), messages);
        // Detaches the handler from the shared named logger.
        logger.removeHandler(collect);
    }

    @Test
    public void unmappedMethodsThrowIfAbstractElseRunTheSuperclass() throws Exception {
        DoFn doFn = proxy(new datasplash.core.proxy$com.google.cloud.dataflow.sdk.transforms.DoFn$ff19274a());
        Coder coder = proxy(new datasplash.core.proxy$com.google.cloud.dataflow.sdk.coders.CustomCoder$ff19274a());
        Combine.CombineFn combineFn = proxy(new datasplash.core.proxy$com.google.cloud.dataflow.sdk.transforms.Combine$CombineFn$IFn$ICombineFn$dc4ff767());
        // An unmapped abstract method throws with the method name as its message.
        assertEquals("processElement", assertThrows(UnsupportedOperationException.class, () -> doFn.processElement(null)).getMessage());
        assertEquals("encode", assertThrows(UnsupportedOperationException.class, () -> coder.encode("x", null, null)).getMessage());
        assertEquals("decode", assertThrows(UnsupportedOperationException.class, () -> coder.decode(null, null)).getMessage());
        assertEquals("createAccumulator", assertThrows(UnsupportedOperationException.class, combineFn::createAccumulator).getMessage());
        assertEquals("addInput", assertThrows(UnsupportedOperationException.class, () -> combineFn.addInput(0L, 1L)).getMessage());
        assertEquals("mergeAccumulators", assertThrows(UnsupportedOperationException.class, () -> combineFn.mergeAccumulators(null)).getMessage());
        assertEquals("extractOutput", assertThrows(UnsupportedOperationException.class, () -> combineFn.extractOutput(0L)).getMessage());
        // Unmapped concrete methods run the superclass: zero timestamp skew, consistentWithEquals
        // false, and an encoding id equal to the class name.
        assertEquals(Duration.ZERO, doFn.getAllowedTimestampSkew());
        assertEquals(false, coder.consistentWithEquals());
        assertEquals(coder.getClass().getName(), coder.getEncodingId());
    }

    @Test
    public void updatingAMappingToNilFallsBackToTheSuperclass() {
        // Covers proxy classes from the core, bq and tools.logging namespaces.
        List<IProxy> proxies = Arrays.asList(
                new datasplash.core.proxy$com.google.cloud.dataflow.sdk.transforms.DoFn$ff19274a(),
                new datasplash.core.proxy$com.google.cloud.dataflow.sdk.transforms.Combine$CombineFn$IFn$ICombineFn$dc4ff767(),
                new datasplash.core.proxy$com.google.cloud.dataflow.sdk.coders.CustomCoder$ff19274a(),
                new datasplash.core.proxy$com.google.cloud.dataflow.sdk.transforms.PTransform$ff19274a("core"),
                new datasplash.bq.proxy$com.google.cloud.dataflow.sdk.transforms.PTransform$ff19274a("bq"),
                new clojure.tools.logging.proxy$java.io.ByteArrayOutputStream$ff19274a());
        for (IProxy p : proxies) {
            proxy(p, "toString", new WordCount.Returns("mapped"));
            assertEquals("mapped", p.toString());
            // Mapping the name to nil removes the override, so toString goes back to the
            // superclass form.
            p.__updateClojureFnMappings(RT.map("toString", null));
            assertNotEquals("mapped", p.toString());
        }
    }

    @Test
    public void customCoderIsAGroupByKeyKeyCoderOnlyWithVerifyDeterministicMapped() {
        Pipeline p = pipeline();
        // verifyDeterministic is left unmapped here, so the superclass check refuses this coder as
        // a key coder.
        Coder refused = proxy(new datasplash.core.proxy$com.google.cloud.dataflow.sdk.coders.CustomCoder$ff19274a(),
                "encode", new WordCount.Encode(), "decode", new WordCount.Decode());
        PCollection unkeyable = (PCollection) p.apply(Create.of(KV.of("a", 1L)).withCoder(KvCoder.of(refused, coder())));
        // GroupByKey checks its key coder when applied and wraps the NonDeterministicException in
        // an IllegalStateException.
        Exception e = assertThrows(IllegalStateException.class, () -> unkeyable.apply(GroupByKey.create()));
        assertTrue(e.getCause() instanceof Coder.NonDeterministicException);
        // coder() maps verifyDeterministic to a fn returning null, so the check passes and this
        // apply does not throw.
        PCollection keyable = (PCollection) p.apply(Create.of(KV.of("a", 1L)).withCoder(KvCoder.of(coder(), coder())));
        keyable.apply(GroupByKey.create());
    }

    @Test
    public void combineFnGettersAndInvokeRunTheirMappedFns() {
        Object fn = proxy(new datasplash.core.proxy$com.google.cloud.dataflow.sdk.transforms.Combine$CombineFn$IFn$ICombineFn$dc4ff767(),
                "getReduceFn", new WordCount.Returns("reduce"), "getExtractFn", new WordCount.Returns("extract"),
                "getMergeFn", new WordCount.Returns("merge"), "getInitFn", new WordCount.Returns("init"),
                "invoke", new WordCount.Returns("invoked"));
        ICombineFn combineFn = (ICombineFn) fn;
        assertEquals(Arrays.asList("reduce", "extract", "merge", "init"),
                Arrays.asList(combineFn.getReduceFn(), combineFn.getExtractFn(), combineFn.getMergeFn(), combineFn.getInitFn()));
        // All invoke arities go to the single mapped fn with the proxy prepended, so invoke()
        // reaches Returns' one-argument form and invoke(1, 2) its three-argument form.
        assertEquals("invoked", ((IFn) fn).invoke());
        assertEquals("invoked", ((IFn) fn).invoke(1, 2));
    }
}
