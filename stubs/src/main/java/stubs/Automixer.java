/*
 * STAND-IN, not the product: the automix state of one unit stand-in (stubs.Unit)
 * and the control panel's side of the protocol: the GP/GS/GM reports in the
 * byte layouts the panel's UDPComm and MixMatrix parse, and the setters, each
 * answered with the echo UDPComm waits for. Meter levels are worked out from
 * the state (a muted or bypassed channel shows no signal); nothing is canned.
 */
package stubs;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class Automixer {
    static final int GROUPS = 3;

    final Unit unit;
    final int model;
    final int maxChannels;      // channels in the reports' layout
    final int rows, rowLen;     // mixer: outputs and crosspoints per output

    static class State implements Cloneable {
        int nChannels;
        int[] mode, preset, group;
        boolean[] bypass, override, nom, musicRef;
        double[] weight;
        String[] names;
        double[] gainLimit = new double[GROUPS], musicThreshold = new double[GROUPS], depth = new double[GROUPS];
        int[] musicIn = new int[GROUPS];
        int systemMute, systemOverride, systemPreset, lastHold, clockSource;
        boolean adatAudio, adat16, aes14;
        int[][] crosspoint;
        boolean[] mixMute, mixPolarity;
        int[] mixVolume, mixOutput;

        State copy() {
            try {
                State s = (State) super.clone();
                for (java.lang.reflect.Field f : State.class.getDeclaredFields()) {
                    Object v = f.get(this);
                    if (v instanceof int[][]) {
                        int[][] a = ((int[][]) v).clone();
                        for (int i = 0; i < a.length; i++)
                            a[i] = a[i].clone();
                        f.set(s, a);
                    } else if (v != null && v.getClass().isArray()) {
                        Object a = java.lang.reflect.Array.newInstance(v.getClass().getComponentType(), java.lang.reflect.Array.getLength(v));
                        System.arraycopy(v, 0, a, 0, java.lang.reflect.Array.getLength(v));
                        f.set(s, a);
                    }
                }
                return s;
            } catch (ReflectiveOperationException | CloneNotSupportedException ex) {
                throw new IllegalStateException(ex);
            }
        }
    }

    State s;
    private final String defaultName;
    int linkGroup = 1;
    final Map<String, State> scenes = new LinkedHashMap<>();
    String activeScene = "";
    boolean sceneChanged;
    private final int defaultChannels;
    private final boolean adatAudio;    // the unit's digital audio switch at start

    Automixer(Unit unit) {
        this.unit = unit;
        this.model = unit.model;
        this.defaultName = unit.name;
        int channels = unit.channels;
        this.adatAudio = unit.adat;
        switch (model) {
            case 1: case 4: case 6: maxChannels = 8; break;
            case 11: case 12: case 15: maxChannels = 64; break;
            case 13: maxChannels = 28; break;
            case 14: maxChannels = 32; break;
            default: maxChannels = 16;
        }
        int def;
        switch (model) {
            case 7: def = 12; break;
            case 8: def = 14; break;
            default: def = maxChannels;
        }
        defaultChannels = channels > 0 ? Math.min(channels, maxChannels) : def;
        rows = model == 6 ? 8 : model == 7 ? 4 : 6;
        rowLen = model == 7 || model == 8 ? 48 : model == 13 ? 56 : model == 14 ? 64 : 144;
        s = defaults();
        if (hasScenes()) {
            scenes.put("Factory Reset", s.copy());     // the first scene, which the panel does not delete
            activeScene = "Factory Reset";
        }
    }

    boolean oldSet() {
        return model == 1 || model == 4;
    }

    boolean mixerLayout() {
        return model >= 11;
    }

    boolean hasScenes() {
        return model == 11 || model == 12 || model == 13 || model == 14;
    }

    // What a factory reset leaves
    State defaults() {
        State d = new State();
        int n = maxChannels;
        d.nChannels = defaultChannels;
        d.mode = new int[n];
        Arrays.fill(d.mode, 1);
        d.preset = new int[n];
        Arrays.fill(d.preset, 1);
        d.group = new int[n];
        d.bypass = new boolean[n];
        d.override = new boolean[n];
        d.nom = new boolean[n];
        Arrays.fill(d.nom, true);
        d.musicRef = new boolean[n];
        d.weight = new double[n];
        d.names = new String[n];
        for (int i = 0; i < n; i++)
            d.names[i] = "Ch " + (i + 1);
        Arrays.fill(d.gainLimit, 3.0);
        Arrays.fill(d.musicThreshold, 0.0);
        Arrays.fill(d.depth, -15.0);
        d.crosspoint = new int[rows][rowLen];
        d.mixMute = new boolean[rows];
        d.mixPolarity = new boolean[rows];
        d.mixVolume = new int[rows];
        Arrays.fill(d.mixVolume, 192);
        d.mixOutput = new int[rows];
        d.aes14 = model == 7 || model == 8;
        d.adatAudio = adatAudio;
        resetMixer(d);
        return d;
    }

    // Mixer defaults: automix output i feeds mix bus i at 0 dB, everything else off
    void resetMixer(State d) {
        for (int r = 0; r < rows; r++) {
            Arrays.fill(d.crosspoint[r], 0);
            if (r < rowLen)
                d.crosspoint[r][r] = 192;
            d.mixMute[r] = false;
            d.mixPolarity[r] = false;
            d.mixVolume[r] = 192;
            d.mixOutput[r] = 0;
        }
    }

    static String f2(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    static int level(double db) {
        return Math.max(0, Math.min(255, (int) Math.round(db * 2) + 192));
    }

    // Channel number from the wire (1-based) to an index, refusing what the unit does not have
    int ch(String a) {
        int i = Integer.parseInt(a.trim()) - 1;
        if (i < 0 || i >= s.nChannels)
            throw new IllegalArgumentException("no channel " + a);
        return i;
    }

    int grp(String a) {
        int g = Integer.parseInt(a.trim()) - 1;
        if (g < 0 || g >= GROUPS)
            throw new IllegalArgumentException("no group " + a);
        return g;
    }

    static boolean has(String[] a, int n) {
        return a.length > n && !a[n].isEmpty();
    }

    /** Answers one control-panel command, or null when it is none of these. */
    String command(String cmd, String[] a) {
        String reply = apply(cmd, a);
        return reply == null ? null : "*" + reply;
    }

    // An on/off setting of channel or output i: "XX,n" asks, "XX,n,v" sets; the answer is "XX,n,v"
    static String onOff(String cmd, boolean[] v, int i, String[] a) {
        if (has(a, 1))
            v[i] = !a[1].trim().equals("0");
        return cmd + "," + (i + 1) + "," + (v[i] ? 1 : 0);
    }

    // A value of group g, the same way
    static String groupValue(String cmd, double[] v, int g, String[] a) {
        if (has(a, 1))
            v[g] = Double.parseDouble(a[1]);
        return cmd + "," + (g + 1) + "," + f2(v[g]);
    }

    private String apply(String cmd, String[] a) {
        int i, g;
        switch (cmd) {
            case "PN": return "PN";
            case "MM": return "MM,1";
            case "HR": return "HR,1";
            case "SS": return "SS";
            case "NA":
                if (a.length > 0)
                    unit.name = String.join(",", a);
                return "NA," + unit.name;
            case "LG":
                if (has(a, 0)) {
                    int lg = Integer.parseInt(a[0].trim());
                    if (lg < 1 || lg > 16)
                        throw new IllegalArgumentException("no link group " + lg);
                    linkGroup = lg;
                }
                return "LG," + linkGroup;
            case "BP":
                return changed(onOff(cmd, s.bypass, ch(a[0]), a));
            case "CO":
                return changed(onOff(cmd, s.override, ch(a[0]), a));
            case "NE":
                return changed(onOff(cmd, s.nom, ch(a[0]), a));
            case "MR":
                return changed(onOff(cmd, s.musicRef, ch(a[0]), a));
            case "CM":
                i = ch(a[0]);
                if (has(a, 1)) s.mode[i] = mode(a[1]);
                return changed("CM," + (i + 1) + "," + s.mode[i]);
            case "CP":
                i = ch(a[0]);
                if (has(a, 1)) s.preset[i] = mode(a[1]);
                return changed("CP," + (i + 1) + "," + s.preset[i]);
            case "CW":
                i = ch(a[0]);
                if (has(a, 1)) s.weight[i] = Math.max(-100, Math.min(20, Double.parseDouble(a[1])));
                return changed("CW," + (i + 1) + "," + f2(s.weight[i]));
            case "GA":
                i = ch(a[0]);
                if (has(a, 1)) s.group[i] = grp(a[1]);
                return changed("GA," + (i + 1) + "," + (s.group[i] + 1));
            case "CN":
                i = ch(a[0]);
                if (a.length > 1) s.names[i] = String.join(",", Arrays.copyOfRange(a, 1, a.length));
                return "CN," + (i + 1) + "," + s.names[i];
            case "CNS": {
                int start = Integer.parseInt(a[0].trim()), n = Integer.parseInt(a[1].trim());
                StringBuilder sb = new StringBuilder("CNS," + start + "," + n);
                for (i = start - 1; i < start - 1 + n && i < s.nChannels; i++)
                    sb.append(',').append(s.names[i]);
                return sb.toString();
            }
            case "NL":
                return changed(groupValue(cmd, s.gainLimit, grp(a[0]), a));
            case "MT":
                return changed(groupValue(cmd, s.musicThreshold, grp(a[0]), a));
            case "AD":
                return changed(groupValue(cmd, s.depth, grp(a[0]), a));
            case "MC":
                g = grp(a[0]);
                if (has(a, 1)) s.musicIn[g] = Math.max(0, Integer.parseInt(a[1].trim()) - 1);
                return changed("MC," + (g + 1) + "," + (s.musicIn[g] + 1));
            case "SO":
                if (has(a, 0)) s.systemOverride = Integer.parseInt(a[0].trim());
                return "SO," + s.systemOverride;
            case "SM":
                if (has(a, 0)) s.systemMute = Integer.parseInt(a[0].trim());
                return "SM," + s.systemMute;
            case "SP":
                if (has(a, 0)) s.systemPreset = Integer.parseInt(a[0].trim());
                return "SP," + s.systemPreset;
            case "LH":
                if (has(a, 0)) s.lastHold = Integer.parseInt(a[0].trim());
                return changed("LH," + s.lastHold);
            case "CS":
                if (has(a, 0)) s.clockSource = Integer.parseInt(a[0].trim());
                return changed("CS," + s.clockSource);
            case "AA":
                if (has(a, 0)) s.adatAudio = !a[0].trim().equals("0");
                return changed("AA," + (s.adatAudio ? 1 : 0));
            case "AM":
                if (has(a, 0)) s.adat16 = a[0].trim().equals("2");
                return changed("AM," + (s.adat16 ? 2 : 1));
            case "EA":
                if (has(a, 0)) s.aes14 = !a[0].trim().equals("0");
                s.nChannels = s.aes14 ? defaultChannels : 8;   // E2/E3 card mode: all channels, else 8
                return changed("EA," + (s.aes14 ? 1 : 0));
            case "CFN": {
                int n = Integer.parseInt(a[0].trim());
                if (n < 1 || n > maxChannels)
                    throw new IllegalArgumentException("no channel count " + n);
                s.nChannels = n;
                return changed("CFN," + n);
            }
            case "FP":
                s = defaults();
                linkGroup = 1;
                unit.name = defaultName;
                return "FP";
            case "RM":
                resetMixer(s);
                return changed("RM");
            case "MXM":
                return changed(onOff(cmd, s.mixMute, row(a[0]), a));
            case "MXP":
                return changed(onOff(cmd, s.mixPolarity, row(a[0]), a));
            case "MXV":
                i = row(a[0]);
                if (has(a, 1)) s.mixVolume[i] = level(Double.parseDouble(a[1]));
                return changed("MXV," + (i + 1) + "," + f2((s.mixVolume[i] - 192) * 0.5));
            case "MXO":
                i = row(a[0]);
                if (has(a, 1)) s.mixOutput[i] = Integer.parseInt(a[1].trim());
                return changed("MXO," + (i + 1) + "," + s.mixOutput[i]);
            case "OM": {
                i = row(a[0]);
                int in = Integer.parseInt(a[1].trim()) - 1;
                if (in < 0 || in >= rowLen)
                    throw new IllegalArgumentException("no mixer input " + a[1]);
                if (has(a, 2)) s.crosspoint[i][in] = level(Double.parseDouble(a[2]));
                return changed("OM," + (i + 1) + "," + (in + 1) + "," + f2((s.crosspoint[i][in] - 192) * 0.5));
            }
            case "SNA": {
                List<String> names = new ArrayList<>(scenes.keySet());
                return "SNA," + activeScene + "," + names.indexOf(activeScene) + "," + (sceneChanged ? 1 : 0);     // row from 0
            }
            case "SNC":
                return "SNC," + scenes.size();
            case "SNL": {
                int start = Integer.parseInt(a[0].trim()), n = Integer.parseInt(a[1].trim());
                List<String> names = new ArrayList<>(scenes.keySet());
                StringBuilder sb = new StringBuilder("SNL," + start + "," + n);
                for (i = start - 1; i < start - 1 + n && i < names.size(); i++)
                    sb.append(',').append(names.get(i));
                return sb.toString();
            }
            case "SNS":
                scenes.put(a[0], s.copy());
                activeScene = a[0];
                sceneChanged = false;
                return "SNS," + a[0];
            case "SNN": {
                int n = scenes.size() + 1;
                while (scenes.containsKey("Scene " + n))
                    n++;
                scenes.put("Scene " + n, s.copy());
                return "SNN,Scene " + n;
            }
            case "SNR": {
                State saved = scenes.get(a[0]);
                if (saved == null)
                    return "SNR,Error no scene " + a[0];
                s = saved.copy();
                activeScene = a[0];
                sceneChanged = false;
                return "SNR," + a[0];
            }
            case "SND":
                if (scenes.remove(a[0]) == null)
                    return "SND,Error no scene " + a[0];
                if (a[0].equals(activeScene))
                    activeScene = "";
                return "SND," + a[0];
            case "SNE": {
                if (!scenes.containsKey(a[0]) || scenes.containsKey(a[1]))
                    return "SNE,Error " + a[0];
                Map<String, State> renamed = new LinkedHashMap<>();
                for (Map.Entry<String, State> e : scenes.entrySet())
                    renamed.put(e.getKey().equals(a[0]) ? a[1] : e.getKey(), e.getValue());
                scenes.clear();
                scenes.putAll(renamed);
                if (a[0].equals(activeScene))
                    activeScene = a[1];
                return "SNE," + a[0] + "," + a[1];
            }
            case "DP":
                return "DP,OK";
            default:
                return null;
        }
    }

    // A setting that differs from the active scene marks it changed
    private String changed(String reply) {
        if (!activeScene.isEmpty())
            sceneChanged = true;
        return reply;
    }

    int row(String a) {
        int i = Integer.parseInt(a.trim()) - 1;
        if (i < 0 || i >= rows)
            throw new IllegalArgumentException("no mixer output " + a);
        return i;
    }

    static int mode(String a) {
        int m = Integer.parseInt(a.trim());
        if (m < 0 || m > 2)
            throw new IllegalArgumentException("no mode " + a);
        return m;
    }

    // ---- binary reports ----

    static class Out extends ByteArrayOutputStream {
        Out(String head) {
            writeBytes(head.getBytes(StandardCharsets.ISO_8859_1));
        }

        void b(int v) {
            write(v & 0xFF);
        }

        void le16(int v) {
            b(v);
            b(v >> 8);
        }

        void le32(int v) {
            le16(v);
            le16(v >> 16);
        }

        void be16(int v) {
            b(v >> 8);
            b(v);
        }

        void f(double v, boolean bigEndian) {
            int bits = Float.floatToIntBits((float) v);
            if (bigEndian) {
                be16(bits >> 16);
                be16(bits);
            } else
                le32(bits);
        }

        void bits(boolean[] v, int n, int bytes) {
            for (int k = 0; k < bytes; k++) {
                int x = 0;
                for (int j = 0; j < 8; j++)
                    if (k * 8 + j < n && v[k * 8 + j])
                        x |= 1 << j;
                b(x);
            }
        }

        void pairs(int[] v, int n, int bytes) {
            for (int k = 0; k < bytes; k++) {
                int x = 0;
                for (int j = 0; j < 4; j++)
                    if (k * 4 + j < n)
                        x |= (v[k * 4 + j] & 3) << (2 * j);
                b(x);
            }
        }

        void zeros(int n) {
            for (int k = 0; k < n; k++)
                b(0);
        }

        String text() {
            return new String(toByteArray(), StandardCharsets.ISO_8859_1);
        }
    }

    int flagsNew() {
        // bit0 = 0: master; bit1 ADAT audio; bit2 = 0: 48 kHz headroom; bit3 = 0: card mode;
        // bit7: system mute, override and preset per group
        return (s.adatAudio ? 2 : 0) | 0x80;
    }

    String gp() {
        Out o = new Out("*GP ");
        int n = s.nChannels;
        if (oldSet()) {
            o.b(1 | 2 | (s.systemMute != 0 ? 4 : 0) | (s.systemOverride != 0 ? 8 : 0) | (s.systemPreset != 0 ? 16 : 0));
            for (int i = 0; i < 8; i++)
                o.b(s.mode[i]);
            o.zeros(16);
            for (int i = 0; i < 8; i++) {
                byte[] nm = Arrays.copyOf(s.names[i].getBytes(StandardCharsets.ISO_8859_1), 16);
                o.writeBytes(nm);
            }
            o.b(s.adatAudio ? 1 : 0);
            o.b(s.lastHold);
            o.bits(s.bypass, 8, 1);
            o.bits(s.nom, 8, 1);
            o.bits(s.musicRef, 8, 1);
            o.b(0);
            o.bits(s.override, 8, 1);
            int gw = 0, pw = 0;
            for (int i = 7; i >= 0; i--) {
                gw = gw << 2 | s.group[i];
                pw = pw << 2 | s.preset[i];
            }
            o.be16(gw);
            o.be16(pw);
            o.zeros(4);
            floats(o, 8, true);
            return o.text();
        }
        if (!mixerLayout()) {
            for (int i = 0; i < 16; i++)
                o.b(i < n ? s.mode[i] : 0);
            o.le16(0);          // option words: names one by one
            o.le16(0);
            o.le16(0);
            o.bits(s.bypass, n, 2);
            o.bits(s.nom, n, 2);
            o.bits(s.musicRef, n, 2);
            o.le16(0);
            o.bits(s.override, n, 2);
            o.pairs(s.group, n, 4);
            o.pairs(s.preset, n, 4);
            floats(o, 16, false);
            o.zeros(2);         // 152..153
            o.b(flagsNew());
            o.b(n);
            o.b(model == 8 ? s.clockSource : model == 6 && s.adat16 ? 1 : 0);
            o.b(s.adat16 ? 1 : 0);
            o.b(s.aes14 ? 1 : 0);
            o.zeros(3);         // 159..161
            o.b(0);             // no slaves
            return o.text();
        }
        int iMax = maxChannels, bytes = (iMax + 7) / 8;
        for (int i = 0; i < iMax; i++)
            o.b(i < n ? s.mode[i] : 0);
        o.b(n);
        o.bits(s.bypass, n, bytes);
        o.bits(s.nom, n, bytes);
        o.bits(s.musicRef, n, bytes);
        o.bits(s.override, n, bytes);
        o.pairs(s.group, n, 2 * bytes);
        o.pairs(s.preset, n, 2 * bytes);
        floats(o, iMax, false);
        o.b(sceneChanged ? 1 : 0);
        o.b(s.lastHold);
        o.b(s.clockSource);
        o.b(s.adatAudio ? (s.adat16 ? 1 : 0) : (s.adat16 ? 16 : 8));
        o.b(0);                 // blink mute
        for (int g = 0; g < GROUPS; g++)
            o.b(s.musicIn[g]);
        o.b(flagsNew());
        o.b(0);                 // NP
        o.b(0);                 // no slaves
        return o.text();
    }

    private void floats(Out o, int slots, boolean bigEndian) {
        o.f(-60, bigEndian);    // safety threshold
        o.f(-40, bigEndian);    // hold threshold
        for (int i = 0; i < slots; i++)
            o.f(i < s.nChannels ? s.weight[i] : 0, bigEndian);
        for (double[] v : new double[][] {s.musicThreshold, s.depth, s.gainLimit})
            for (int g = 0; g < GROUPS; g++)
                o.f(v[g], bigEndian);
    }

    // ---- status and meters, worked out from the state ----

    boolean sounding(int i) {
        return !s.bypass[i] && s.mode[i] != 2 && (s.systemMute & (1 << s.group[i])) == 0;
    }

    // Automix attenuation in half-dB steps: the open channels of a group share its gain
    int gain(int i) {
        if (!sounding(i))
            return 255;
        if (s.mode[i] == 0 || s.override[i])
            return 0;
        int open = 0;
        for (int j = 0; j < s.nChannels; j++)
            if (sounding(j) && s.mode[j] == 1 && s.group[j] == s.group[i])
                open++;
        return (int) Math.round(20 * Math.log10(Math.max(1, open)));
    }

    int inputPeak(int i) {
        return s.bypass[i] ? 120 : 40;  // -20 dB of signal on every channel in use
    }

    int outputPeak(int i) {
        int gn = gain(i);
        return gn == 255 ? 120 : Math.min(120, inputPeak(i) + gn);
    }

    int groupLimit(int g) {
        int nom = 0;
        for (int j = 0; j < s.nChannels; j++)
            if (sounding(j) && s.nom[j] && s.group[j] == g)
                nom++;
        return (int) Math.round(20 * Math.log10(Math.max(1, nom)));
    }

    String gs() {
        Out o = new Out("*GS ");
        int n = s.nChannels;
        boolean[] present = new boolean[maxChannels];
        for (int i = 0; i < n; i++)
            present[i] = sounding(i);
        if (oldSet()) {
            o.bits(present, 8, 1);
            o.b(0);
            for (int i = 0; i < 8; i++)
                o.b(gain(i));
            for (int g = 0; g < GROUPS; g++)
                o.b(groupLimit(g));
            return o.text();
        }
        int iMax = mixerLayout() ? maxChannels : 16;
        if (mixerLayout()) {
            int bytes = (iMax + 7) / 8;
            o.bits(present, n, bytes);
            o.zeros(bytes);
        } else {
            o.bits(present, n, 2);
            o.le16(0);
        }
        o.b(0);                 // GR
        for (int i = 0; i < iMax; i++)
            o.b(i < n ? gain(i) : 255);
        for (int g = 0; g < GROUPS; g++)
            o.b(groupLimit(g));
        o.b(s.systemMute);
        o.b(s.systemOverride);
        o.b(s.systemPreset);
        for (int i = 0; i < iMax; i++)
            o.b(i < n ? inputPeak(i) : 120);
        for (int i = 0; i < iMax; i++)
            o.b(i < n ? outputPeak(i) : 120);
        o.b(0);                 // blink mute
        if (!mixerLayout() && model != 7 && model != 8)
            return o.text();
        o.b(0);                 // skip byte
        for (int g = 0; g < GROUPS; g++)
            o.b(s.musicIn[g] < s.nChannels && s.musicRef[s.musicIn[g]] && sounding(s.musicIn[g]) ? 40 : 120);
        for (int g = 0; g < GROUPS; g++)
            o.b(120);
        for (int r = 0; r < 6; r++)
            o.b(r < rows && !s.mixMute[r] ? 40 : 120);
        // clock locked (E3, E3A: with the source it locked to), network audio present
        o.b(model == 8 || model == 14 ? 0x80 | (s.clockSource != 0 ? s.clockSource : model == 8 ? 10 : 11) : 3);
        return o.text();
    }

    String gm() {
        Out o = new Out("*GM ");
        for (int r = 0; r < rows; r++)
            for (int c = 0; c < rowLen; c++)
                o.b(s.crosspoint[r][c]);
        for (int r = 0; r < rows; r++)
            o.b(s.mixMute[r] ? 1 : 0);
        for (int r = 0; r < rows; r++)
            o.b(s.mixPolarity[r] ? 1 : 0);
        for (int r = 0; r < rows; r++)
            o.b(s.mixVolume[r]);
        if (mixerLayout())
            for (int r = 0; r < rows; r++)
                o.b(s.mixOutput[r]);
        return o.text();
    }
}
