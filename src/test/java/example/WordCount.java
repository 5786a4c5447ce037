package example;

import clojure.java.api.Clojure;
import clojure.lang.AFunction;
import clojure.lang.IProxy;
import clojure.lang.Keyword;
import clojure.lang.RT;

import com.google.cloud.dataflow.sdk.Pipeline;
import com.google.cloud.dataflow.sdk.coders.Coder;
import com.google.cloud.dataflow.sdk.coders.KvCoder;
import com.google.cloud.dataflow.sdk.options.PipelineOptions;
import com.google.cloud.dataflow.sdk.options.PipelineOptionsFactory;
import com.google.cloud.dataflow.sdk.runners.DirectPipelineRunner;
import com.google.cloud.dataflow.sdk.transforms.Combine;
import com.google.cloud.dataflow.sdk.transforms.Create;
import com.google.cloud.dataflow.sdk.transforms.DoFn;
import com.google.cloud.dataflow.sdk.transforms.PTransform;
import com.google.cloud.dataflow.sdk.transforms.ParDo;
import com.google.cloud.dataflow.sdk.values.KV;
import com.google.cloud.dataflow.sdk.values.PCollection;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.TreeSet;

/**
 * Example: counts the words of a text file the way datasplash joins the proxy classes, on the
 * SDK's DirectPipelineRunner, and prints each count through tools.logging's log-stream.
 * The fns are the caller's part: compiled AFunction classes, so the SDK can serialize them.
 */
public class WordCount {

    /** Gives a proxy its fns: method name, fn, method name, fn, ... */
    static <T extends IProxy> T proxy(T proxy, Object... fns) {
        // Keys are method names as strings; a name left out keeps the superclass behaviour, or
        // throws if that method is abstract.
        proxy.__initClojureFnMappings(RT.map(fns));
        return proxy;
    }

    /** The CustomCoder proxy: each element in Clojure's printed form. */
    static Coder coder() {
        // verifyDeterministic returns nil instead of throwing, so this coder can key a GroupByKey.
        return proxy(new datasplash.core.proxy$com.google.cloud.dataflow.sdk.coders.CustomCoder$ff19274a(),
                "encode", new Encode(), "decode", new Decode(), "verifyDeterministic", new Returns(null));
    }

    static class Encode extends AFunction {
        public Object invoke(Object coder, Object element, Object out, Object context) {
            try {
                // writeUTF holds at most 65535 encoded bytes; a longer printed form throws, and
                // the error is rethrown unchecked.
                new DataOutputStream((OutputStream) out).writeUTF(RT.printString(element));
                return null;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    static class Decode extends AFunction {
        public Object invoke(Object coder, Object in, Object context) {
            try {
                // The length prefix of writeUTF bounds this read, so consecutive elements on one
                // stream stay apart.
                return RT.readString(new DataInputStream((InputStream) in).readUTF());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** A fn of the proxy alone, or of the proxy and two arguments, that returns one value. */
    static class Returns extends AFunction {
        final Object value;

        Returns(Object value) {
            this.value = value;
        }

        public Object invoke(Object self) {
            return value;
        }

        /**
         * This arity serves getAccumulatorCoder and getDefaultOutputCoder, which take two
         * arguments after the proxy.
         */
        public Object invoke(Object self, Object a, Object b) {
            return value;
        }
    }

    /** processElement: each word of a line, keyed, with a count of one. */
    static class SplitWords extends AFunction {
        public Object invoke(Object doFn, Object context) {
            DoFn.ProcessContext c = (DoFn.ProcessContext) context;
            // Splits on runs of non-word characters, and a leading separator gives an empty first
            // string that is skipped. For example, " B a" gives b and a.
            for (String word : ((String) c.element()).split("\\W+"))
                if (!word.isEmpty())
                    c.output(KV.of(word.toLowerCase(), 1L));
            return null;
        }
    }

    static class Add extends AFunction {
        public Object invoke(Object combineFn, Object sum, Object count) {
            // addInput adds the accumulator and one element, and both must be Long.
            return ((Long) sum) + ((Long) count);
        }
    }

    static class Sum extends AFunction {
        public Object invoke(Object combineFn, Object sums) {
            // mergeAccumulators over no accumulators gives 0.
            long total = 0;
            for (Object sum : (Iterable) sums)
                total += (Long) sum;
            return total;
        }
    }

    static class Identity extends AFunction {
        public Object invoke(Object combineFn, Object x) {
            return x;
        }
    }

    /** The CombineFn proxy that sums longs, its coders the CustomCoder proxy. */
    static Combine.CombineFn sum(Coder coder) {
        return proxy(new datasplash.core.proxy$com.google.cloud.dataflow.sdk.transforms.Combine$CombineFn$IFn$ICombineFn$dc4ff767(),
                "createAccumulator", new Returns(0L), "addInput", new Add(), "mergeAccumulators", new Sum(),
                "extractOutput", new Identity(), "getAccumulatorCoder", new Returns(coder),
                "getDefaultOutputCoder", new Returns(coder));
    }

    /** apply of the datasplash.core PTransform: lines to (word, count). */
    static class CountWords extends AFunction {
        public Object invoke(Object transform, Object input) {
            Coder coder = coder();
            DoFn split = proxy(new datasplash.core.proxy$com.google.cloud.dataflow.sdk.transforms.DoFn$ff19274a(),
                    "processElement", new SplitWords());
            PCollection words = (PCollection) ((PCollection) input).apply(ParDo.of(split));
            // Gives the word pairs the custom coder for key and value before combining per key.
            return words.setCoder(KvCoder.of(coder, coder)).apply(Combine.perKey(sum(coder)));
        }
    }

    static class FormatCount extends AFunction {
        public Object invoke(Object doFn, Object context) {
            DoFn.ProcessContext c = (DoFn.ProcessContext) context;
            KV kv = (KV) c.element();
            // For example, (a, 2) becomes "a 2".
            c.output(kv.getKey() + " " + kv.getValue());
            return null;
        }
    }

    /** apply of the datasplash.bq PTransform: (word, count) to a line of text. */
    static class FormatCounts extends AFunction {
        public Object invoke(Object transform, Object input) {
            DoFn format = proxy(new datasplash.core.proxy$com.google.cloud.dataflow.sdk.transforms.DoFn$ff19274a(),
                    "processElement", new FormatCount());
            // The output strings also get the custom coder, so they travel in printed form.
            return ((PCollection) ((PCollection) input).apply(ParDo.of(format))).setCoder(coder());
        }
    }

    static Pipeline pipeline() {
        PipelineOptions options = PipelineOptionsFactory.create();
        // Runs in-process, which is why run() can cast the result to EvaluationResults.
        options.setRunner(DirectPipelineRunner.class);
        return Pipeline.create(options);
    }

    /** The datasplash.core PTransform proxy, named CountWords. */
    static PTransform countWords() {
        return proxy(new datasplash.core.proxy$com.google.cloud.dataflow.sdk.transforms.PTransform$ff19274a("CountWords"),
                "apply", new CountWords());
    }

    /** The datasplash.bq PTransform proxy, named FormatCounts. */
    static PTransform formatCounts() {
        return proxy(new datasplash.bq.proxy$com.google.cloud.dataflow.sdk.transforms.PTransform$ff19274a("FormatCounts"),
                "apply", new FormatCounts());
    }

    /** Runs the pipeline on the lines; returns its output, one line a word with its count. */
    static List<String> countWords(List<String> lines) {
        Pipeline p = pipeline();
        PCollection input = (PCollection) p.apply(Create.of(lines).withCoder(coder()));
        PCollection counts = (PCollection) input.apply(countWords());
        PCollection counted = (PCollection) counts.apply(formatCounts());
        return run(p).getPCollection(counted);
    }

    static DirectPipelineRunner.EvaluationResults run(Pipeline p) {
        // This cast holds only for the DirectPipelineRunner set in pipeline().
        return (DirectPipelineRunner.EvaluationResults) p.run();
    }

    /** tools.logging's log-stream at info, its records sent to java.util.logging. */
    static PrintStream logStream(String loggerName) {
        // Sets the jul factory only when no factory is chosen, and does so before requiring
        // tools.logging, which reads the property on load.
        if (System.getProperty("clojure.tools.logging.factory") == null)
            System.setProperty("clojure.tools.logging.factory", "clojure.tools.logging.impl/jul-factory");
        Clojure.var("clojure.core", "require").invoke(Clojure.read("clojure.tools.logging"));
        return (PrintStream) Clojure.var("clojure.tools.logging", "log-stream")
                .invoke(Keyword.intern("info"), loggerName);
    }

    public static void main(String[] args) throws Exception {
        PrintStream log = logStream("example.WordCount");
        // TreeSet sorts the lines, since the runner gives no order; each word occurs once, so no
        // line is lost.
        for (String line : new TreeSet<>(countWords(Files.readAllLines(Paths.get(args[0])))))
            log.println(line);
    }
}
