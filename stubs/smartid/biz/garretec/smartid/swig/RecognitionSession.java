package biz.garretec.smartid.swig;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Stand-in for the engine's recognition session over a camera's frames. The engine cannot run
 * here, so the document's fields are the run's: the properties file that the system property
 * "smartid.fields" names (field name = text). Each frame is one snapshot; from the second one on
 * the document counts as found in the frame's middle and its fields as read.
 */
public class RecognitionSession {

    public static final String FIELDS_PROPERTY = "smartid.fields";
    private static final String TEMPLATE = "rus.passport.national";

    private final Map<String, String> fields;
    private int snapshots;

    public RecognitionSession(Map<String, String> fields) {
        this.fields = fields;
    }

    /** A session over the fields of the run (none when the run gives none). */
    public static RecognitionSession fromRun() {
        String path = System.getProperty(FIELDS_PROPERTY);
        Map<String, String> fields = new LinkedHashMap<>();
        if (path != null && new File(path).isFile()) {
            Properties properties = new Properties();
            try (InputStream input = new FileInputStream(path)) {
                properties.load(new java.io.InputStreamReader(input, java.nio.charset.StandardCharsets.UTF_8));
            } catch (java.io.IOException e) {
                throw new IllegalStateException("The recognised fields cannot be read from " + path, e);
            }
            for (String name : properties.stringPropertyNames()) fields.put(name, properties.getProperty(name));
        }
        return new RecognitionSession(fields);
    }

    public int GetSnapshotsProcessed() {
        return snapshots;
    }

    /** Processes one frame of [width] x [height] pixels. */
    public RecognitionResult ProcessSnapshot(byte[] frame, int width, int height) {
        snapshots++;
        if (snapshots < 2 || fields.isEmpty()) {
            return new RecognitionResult(Collections.<MatchResult>emptyList(), new SegmentationResultVector(), new StringFieldCollection(), false);
        }
        double left = width * 0.1, right = width * 0.9, top = height * 0.2, bottom = height * 0.8;
        Quadrangle page = new Quadrangle(new double[]{left, right, right, left}, new double[]{top, top, bottom, bottom});
        Map<String, Quadrangle> places = new LinkedHashMap<>();
        StringFieldCollection texts = new StringFieldCollection();
        double row = (bottom - top) / Math.max(1, fields.size());
        int index = 0;
        for (Map.Entry<String, String> field : fields.entrySet()) {
            double y = top + row * index++;
            places.put(field.getKey(), new Quadrangle(new double[]{left, right, right, left}, new double[]{y, y, y + row, y + row}));
            texts.set(field.getKey(), new StringField(field.getKey(), field.getValue(), true));
        }
        QuadrangleCollection quadrangles = new QuadrangleCollection(places);
        SegmentationResultVector segmentations = new SegmentationResultVector();
        segmentations.add(new SegmentationResult(quadrangles, quadrangles, true));
        return new RecognitionResult(Collections.singletonList(new MatchResult(TEMPLATE, page)), segmentations, texts, true);
    }
}
