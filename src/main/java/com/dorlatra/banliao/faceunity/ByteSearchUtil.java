/*
 * Rebuilds a fixed 1129-byte array at run time. Each byte is chosen from a short candidate range
 * so that the first four SHA-1 digest bytes of the whole array, read by sha1Prefix as a big-endian
 * int, equal the constant written beside that position. buildSearchKey fills positions 0 to 1128
 * strictly in order, and every test hashes the entire array, so each target depends on all bytes
 * already chosen and on the zeros still sitting after the current position. The class keeps no
 * state: each call allocates a new array and repeats every digest, so the result comes only from
 * the literal ranges and targets in the code.
 */
package com.dorlatra.banliao.faceunity;

import java.security.MessageDigest;

/**
 * Faceunity相关工具类
 */
public class ByteSearchUtil {

    /**
     * Hashes the whole input with SHA-1 and folds the first 4 of the 20 digest bytes into one int,
     * most significant byte first; the other 16 digest bytes are ignored, so two arrays whose
     * digests share those 4 bytes give the same result.
     */
    public static int sha1Prefix(byte[] bytes) {
        try {
            // getInstance returns a new digest object on every call, so no digest state is shared
            // between calls or threads; digest(bytes) hashes the full array length, not just the
            // positions filled so far.
            byte[] digest = MessageDigest.getInstance("SHA1").digest(bytes);
            // Each byte is masked with 0xff before shifting so that a negative byte adds 0 to 255
            // instead of a sign-extended value; because the four shifted parts never overlap, the
            // + behaves like bitwise OR. Example: digest bytes 0x12, 0x34, 0x56, 0x78 give
            // 0x12345678, which is 305419896, while a leading byte of 0x80 or more makes the int
            // negative.
            return
                    ((0xff & digest[0]) << 24) + ((0xff & digest[1]) << 16) +
                            ((0xff & digest[2]) << 8) + ((0xff & digest[3]) << 0);
        } catch (Exception e) {
            // Any exception, such as the algorithm name not being resolved by an installed
            // provider, yields 0; in buildSearchKey a 0 equals none of the targets, so each loop
            // would run to its last candidate.
            return 0;
        }
    }

    /**
     * 逐字节在给定范围内搜索，直到当前数组的SHA1前4字节与预期值相同
     */
    public static byte[] buildSearchKey() {
        // Java zero-fills a new array, and those zeros matter: while position k is searched,
        // positions k+1 to 1128 are still 0 and are part of every digest, so the targets assume
        // exactly this length and this untouched tail.
        byte[] bytes = new byte[1129];
        // Position 0 tries the 21 values -21 to -1. Because bytes 1 to 1128 are still zero, this
        // first target is the digest prefix of one chosen byte followed by 1128 zeros.
        for (int i = -21; i < 0; i++) {
            // The candidate is stored before hashing. Every range in this method lies within -128
            // to 127, so the (byte) cast never wraps, and the written value stays in place whether
            // or not it matches.
            bytes[0] = (byte) i;
            // Each test hashes all 1129 bytes, not just position 0, so the result depends on the
            // zero tail as well as on the candidate.
            if (sha1Prefix(bytes) == 195989575) {
                // Leaving the loop keeps the matching candidate in bytes[0]. When no candidate
                // matches, the loop simply ends and the byte keeps -1, the last value tried, with
                // no error raised; the same holds for each loop below.
                break;
            }
        }
        // Position 1 starts only after position 0 is settled. Its 19 candidates, -62 to -44, are
        // hashed together with bytes[0] and 1127 trailing zeros, so any change to the first loop
        // shifts this target as well; a miss leaves -44.
        for (int i = -62; i < -43; i++) {
            bytes[1] = (byte) i;
            if (sha1Prefix(bytes) == 1388622281) {
                break;
            }
        }
        for (int i = -71; i < -52; i++) {
            bytes[2] = (byte) i;
            if (sha1Prefix(bytes) == 1672154152) {
                break;
            }
        }
        // Position 3 searches 23 values, 99 to 121. Four bytes are now set and 1125 zeros follow;
        // a miss leaves 121.
        for (int i = 99; i < 122; i++) {
            bytes[3] = (byte) i;
            if (sha1Prefix(bytes) == 2086677877) {
                break;
            }
        }
        for (int i = 10; i < 26; i++) {
            bytes[4] = (byte) i;
            if (sha1Prefix(bytes) == 244835113) {
                break;
            }
        }
        for (int i = 29; i < 36; i++) {
            bytes[5] = (byte) i;
            if (sha1Prefix(bytes) == -389045927) {
                break;
            }
        }
        // Position 6 has 20 candidates, 95 through 114. Bytes 0 to 5 already hold their chosen
        // values and are part of every digest computed here, followed by 1122 zeros; a miss leaves
        // 114.
        for (int i = 95; i < 115; i++) {
            bytes[6] = (byte) i;
            if (sha1Prefix(bytes) == 97236186) {
                break;
            }
        }
        for (int i = 18; i < 29; i++) {
            bytes[7] = (byte) i;
            if (sha1Prefix(bytes) == 711373110) {
                break;
            }
        }
        for (int i = 34; i < 46; i++) {
            bytes[8] = (byte) i;
            if (sha1Prefix(bytes) == -869474255) {
                break;
            }
        }
        // Position 9 tries 18 values, 5 to 22. When none matches, 22 is what remains in the array,
        // and every later target is computed over it.
        for (int i = 5; i < 23; i++) {
            bytes[9] = (byte) i;
            if (sha1Prefix(bytes) == -1993186368) {
                break;
            }
        }
        for (int i = 108; i < 123; i++) {
            bytes[10] = (byte) i;
            if (sha1Prefix(bytes) == -1340662697) {
                break;
            }
        }
        for (int i = 37; i < 48; i++) {
            bytes[11] = (byte) i;
            if (sha1Prefix(bytes) == 54466206) {
                break;
            }
        }
        // Position 12 steps through 20 values, 47 to 66, with 13 bytes now fixed and 1116 zero
        // bytes behind them; a miss leaves 66.
        for (int i = 47; i < 67; i++) {
            bytes[12] = (byte) i;
            if (sha1Prefix(bytes) == -1084196739) {
                break;
            }
        }
        for (int i = -105; i < -84; i++) {
            bytes[13] = (byte) i;
            if (sha1Prefix(bytes) == 2003075714) {
                break;
            }
        }
        for (int i = -85; i < -67; i++) {
            bytes[14] = (byte) i;
            if (sha1Prefix(bytes) == 165643674) {
                break;
            }
        }
        // Position 15 tries 21 values, 88 to 108. The first hit ends the scan, so a later
        // candidate giving the same prefix is never reached; a miss leaves 108.
        for (int i = 88; i < 109; i++) {
            bytes[15] = (byte) i;
            if (sha1Prefix(bytes) == 1569911611) {
                break;
            }
        }
        for (int i = 35; i < 51; i++) {
            bytes[16] = (byte) i;
            if (sha1Prefix(bytes) == 1082549603) {
                break;
            }
        }
        for (int i = 96; i < 115; i++) {
            bytes[17] = (byte) i;
            if (sha1Prefix(bytes) == 2073322092) {
                break;
            }
        }
        // Position 18 searches 18 values, 24 to 41. Each try hashes 19 chosen bytes plus 1110
        // zeros, so up to 18 full digests run here; a miss leaves 41.
        for (int i = 24; i < 42; i++) {
            bytes[18] = (byte) i;
            if (sha1Prefix(bytes) == 814175936) {
                break;
            }
        }
        for (int i = 71; i < 83; i++) {
            bytes[19] = (byte) i;
            if (sha1Prefix(bytes) == -571905554) {
                break;
            }
        }
        for (int i = -128; i < -118; i++) {
            bytes[20] = (byte) i;
            if (sha1Prefix(bytes) == 1715829388) {
                break;
            }
        }
        // Position 21 covers 21 values, 52 to 72. If none of them gives the target, 72 stays, with
        // 22 bytes set and 1107 zeros after them.
        for (int i = 52; i < 73; i++) {
            bytes[21] = (byte) i;
            if (sha1Prefix(bytes) == -2114780460) {
                break;
            }
        }
        for (int i = 99; i < 106; i++) {
            bytes[22] = (byte) i;
            if (sha1Prefix(bytes) == 2006350576) {
                break;
            }
        }
        for (int i = 51; i < 56; i++) {
            bytes[23] = (byte) i;
            if (sha1Prefix(bytes) == -1407068356) {
                break;
            }
        }
        // Position 24 has 14 negative candidates, -27 to -14. Twenty-five bytes are set and 1104
        // zeros trail them during these digests; a miss leaves -14.
        for (int i = -27; i < -13; i++) {
            bytes[24] = (byte) i;
            if (sha1Prefix(bytes) == -849142440) {
                break;
            }
        }
        for (int i = -13; i < 4; i++) {
            bytes[25] = (byte) i;
            if (sha1Prefix(bytes) == 543908523) {
                break;
            }
        }
        for (int i = -17; i < -3; i++) {
            bytes[26] = (byte) i;
            if (sha1Prefix(bytes) == -1581919917) {
                break;
            }
        }
        // Position 27 tries 21 values, 78 to 98, and keeps the first whose digest prefix equals
        // the constant on the next line; 28 bytes are set, 1101 zeros follow, and a miss leaves
        // 98.
        for (int i = 78; i < 99; i++) {
            bytes[27] = (byte) i;
            if (sha1Prefix(bytes) == -740452113) {
                break;
            }
        }
        for (int i = 67; i < 93; i++) {
            bytes[28] = (byte) i;
            if (sha1Prefix(bytes) == 530253994) {
                break;
            }
        }

        for (int i = 74; i < 91; i++) {
            bytes[29] = (byte) i;
            if (sha1Prefix(bytes) == -966154341) {
                break;
            }
        }

        // Only 5 values, -27 to -23, are tried at position 30. Thirty-one bytes are set and 1098
        // zeros remain; a miss leaves -23.
        for (int i = -27; i < -22; i++) {
            bytes[30] = (byte) i;
            if (sha1Prefix(bytes) == 2016605822) {
                break;
            }
        }
        for (int i = 78; i < 103; i++) {
            bytes[31] = (byte) i;
            if (sha1Prefix(bytes) == -1943433598) {
                break;
            }
        }
        for (int i = -64; i < -43; i++) {
            bytes[32] = (byte) i;
            if (sha1Prefix(bytes) == -1676172896) {
                break;
            }
        }
        // Position 33 has 4 candidates: 89, 90, 91 and 92. Thirty-four bytes are set and 1095
        // zeros follow; a miss leaves 92.
        for (int i = 89; i < 93; i++) {
            bytes[33] = (byte) i;
            if (sha1Prefix(bytes) == -949441603) {
                break;
            }
        }
        for (int i = -79; i < -57; i++) {
            bytes[34] = (byte) i;
            if (sha1Prefix(bytes) == 1174460892) {
                break;
            }
        }
        for (int i = 22; i < 42; i++) {
            bytes[35] = (byte) i;
            if (sha1Prefix(bytes) == -730451099) {
                break;
            }
        }
        // Position 36 has one of the wider ranges here: 30 values from -106 to -77, so it can cost
        // up to 30 digests of the full array. Thirty-seven bytes are set and 1092 zeros follow; a
        // miss leaves -77.
        for (int i = -106; i < -76; i++) {
            bytes[36] = (byte) i;
            if (sha1Prefix(bytes) == 873018890) {
                break;
            }
        }
        // Position 37 tries just two values: -128, the smallest byte, and -127. If the first
        // fails, the second is written whether it matches or not.
        for (int i = -128; i < -126; i++) {
            bytes[37] = (byte) i;
            if (sha1Prefix(bytes) == 647854760) {
                break;
            }
        }
        for (int i = -23; i < -16; i++) {
            bytes[38] = (byte) i;
            if (sha1Prefix(bytes) == -469679183) {
                break;
            }
        }
        // Position 39 has 24 candidates, 38 to 61, with 40 bytes set and 1089 zeros after them; a
        // miss leaves 61.
        for (int i = 38; i < 62; i++) {
            bytes[39] = (byte) i;
            if (sha1Prefix(bytes) == 1271957144) {
                break;
            }
        }
        for (int i = 19; i < 36; i++) {
            bytes[40] = (byte) i;
            if (sha1Prefix(bytes) == 1702362093) {
                break;
            }
        }
        for (int i = -111; i < -94; i++) {
            bytes[41] = (byte) i;
            if (sha1Prefix(bytes) == -851415717) {
                break;
            }
        }
        // Position 42 tries 15 values, 13 to 27. The loop variable is an int and is narrowed to a
        // byte only when stored; 43 bytes are set, 1086 zeros follow, and a miss leaves 27.
        for (int i = 13; i < 28; i++) {
            bytes[42] = (byte) i;
            if (sha1Prefix(bytes) == -1763063609) {
                break;
            }
        }
        for (int i = 40; i < 66; i++) {
            bytes[43] = (byte) i;
            if (sha1Prefix(bytes) == -921691004) {
                break;
            }
        }
        for (int i = 8; i < 13; i++) {
            bytes[44] = (byte) i;
            if (sha1Prefix(bytes) == -204985910) {
                break;
            }
        }
        // Position 45 searches 11 values, 93 to 103, hashing 46 chosen bytes and 1083 zeros per
        // attempt; a miss leaves 103.
        for (int i = 93; i < 104; i++) {
            bytes[45] = (byte) i;
            if (sha1Prefix(bytes) == 1460547059) {
                break;
            }
        }
        for (int i = 101; i < 122; i++) {
            bytes[46] = (byte) i;
            if (sha1Prefix(bytes) == -1410060279) {
                break;
            }
        }
        for (int i = 17; i < 29; i++) {
            bytes[47] = (byte) i;
            if (sha1Prefix(bytes) == 573945758) {
                break;
            }
        }
        // Position 48 runs up to 127, the largest byte value, because the bound 128 is exclusive,
        // giving 16 candidates in all. Forty-nine bytes are set and 1080 zeros follow.
        for (int i = 112; i < 128; i++) {
            bytes[48] = (byte) i;
            if (sha1Prefix(bytes) == -1401432925) {
                break;
            }
        }
        for (int i = 72; i < 78; i++) {
            bytes[49] = (byte) i;
            if (sha1Prefix(bytes) == -406417866) {
                break;
            }
        }
        for (int i = -16; i < 9; i++) {
            bytes[50] = (byte) i;
            if (sha1Prefix(bytes) == 1254996072) {
                break;
            }
        }
        // Position 51 has 14 values, 80 to 93. As everywhere, only the first four digest bytes are
        // compared, so a match fixes the byte even though the other 16 digest bytes are never
        // checked; a miss leaves 93.
        for (int i = 80; i < 94; i++) {
            bytes[51] = (byte) i;
            if (sha1Prefix(bytes) == 1920030422) {
                break;
            }
        }
        for (int i = -99; i < -76; i++) {
            bytes[52] = (byte) i;
            if (sha1Prefix(bytes) == -1186633982) {
                break;
            }
        }
        for (int i = -128; i < -108; i++) {
            bytes[53] = (byte) i;
            if (sha1Prefix(bytes) == -1469073100) {
                break;
            }
        }
        // Position 54 tries 17 values, -93 to -77, with 55 bytes in place and 1074 zeros trailing;
        // a miss leaves -77.
        for (int i = -93; i < -76; i++) {
            bytes[54] = (byte) i;
            if (sha1Prefix(bytes) == -2118835144) {
                break;
            }
        }
        for (int i = 87; i < 113; i++) {
            bytes[55] = (byte) i;
            if (sha1Prefix(bytes) == -514518272) {
                break;
            }
        }
        for (int i = -128; i < -100; i++) {
            bytes[56] = (byte) i;
            if (sha1Prefix(bytes) == 1729794719) {
                break;
            }
        }
        // Position 57 covers 19 values, 44 to 62. If nothing matches, 62 stays, and every later
        // loop hashes it along with 1071 zeros beyond position 57.
        for (int i = 44; i < 63; i++) {
            bytes[57] = (byte) i;
            if (sha1Prefix(bytes) == 1332642962) {
                break;
            }
        }
        for (int i = -59; i < -51; i++) {
            bytes[58] = (byte) i;
            if (sha1Prefix(bytes) == -812415416) {
                break;
            }
        }
        for (int i = -66; i < -48; i++) {
            bytes[59] = (byte) i;
            if (sha1Prefix(bytes) == 614131903) {
                break;
            }
        }
        // Position 60 spans zero: 25 values from -9 up to 15, including 0, which is also the value
        // the array held before this loop. Sixty-one bytes are set, 1068 zeros follow, and a miss
        // leaves 15.
        for (int i = -9; i < 16; i++) {
            bytes[60] = (byte) i;
            if (sha1Prefix(bytes) == -1271816060) {
                break;
            }
        }
        for (int i = 30; i < 46; i++) {
            bytes[61] = (byte) i;
            if (sha1Prefix(bytes) == 2030521947) {
                break;
            }
        }
        for (int i = -45; i < -33; i++) {
            bytes[62] = (byte) i;
            if (sha1Prefix(bytes) == -103124299) {
                break;
            }
        }
        // Position 63 tries 16 values, -23 to -8. Sixty-four bytes are now set and 1065 zeros
        // follow; a miss leaves -8.
        for (int i = -23; i < -7; i++) {
            bytes[63] = (byte) i;
            if (sha1Prefix(bytes) == 596287715) {
                break;
            }
        }
        for (int i = -84; i < -68; i++) {
            bytes[64] = (byte) i;
            if (sha1Prefix(bytes) == -706458769) {
                break;
            }
        }
        for (int i = -109; i < -86; i++) {
            bytes[65] = (byte) i;
            if (sha1Prefix(bytes) == 1665888349) {
                break;
            }
        }
        // Position 66 tries 13 values from -8 to 4, crossing zero. The first to reach the target
        // stops the scan; a miss leaves 4, with 67 bytes set and 1062 zeros.
        for (int i = -8; i < 5; i++) {
            bytes[66] = (byte) i;
            if (sha1Prefix(bytes) == -1838015048) {
                break;
            }
        }
        for (int i = -42; i < -24; i++) {
            bytes[67] = (byte) i;
            if (sha1Prefix(bytes) == -1022909934) {
                break;
            }
        }
        for (int i = -41; i < -31; i++) {
            bytes[68] = (byte) i;
            if (sha1Prefix(bytes) == -1034891270) {
                break;
            }
        }
        // Position 69 checks 20 values, -119 to -100. Each test is a fresh digest of all 1129
        // bytes, 70 chosen and 1059 zero; a miss leaves -100.
        for (int i = -119; i < -99; i++) {
            bytes[69] = (byte) i;
            if (sha1Prefix(bytes) == 972657674) {
                break;
            }
        }
        for (int i = 112; i < 128; i++) {
            bytes[70] = (byte) i;
            if (sha1Prefix(bytes) == 581000211) {
                break;
            }
        }
        for (int i = -86; i < -76; i++) {
            bytes[71] = (byte) i;
            if (sha1Prefix(bytes) == 625398248) {
                break;
            }
        }
        // Position 72 has 22 candidates, 22 to 43, hashed with 73 fixed bytes and 1056 zeros; a
        // miss leaves 43.
        for (int i = 22; i < 44; i++) {
            bytes[72] = (byte) i;
            if (sha1Prefix(bytes) == 1793424403) {
                break;
            }
        }
        for (int i = -16; i < -4; i++) {
            bytes[73] = (byte) i;
            if (sha1Prefix(bytes) == 1007240002) {
                break;
            }
        }
        for (int i = 3; i < 25; i++) {
            bytes[74] = (byte) i;
            if (sha1Prefix(bytes) == -1916581599) {
                break;
            }
        }
        // Position 75 searches 20 values, 28 to 47, with 76 bytes set and 1053 zeros; it leaves 47
        // when no candidate matches.
        for (int i = 28; i < 48; i++) {
            bytes[75] = (byte) i;
            if (sha1Prefix(bytes) == -752033975) {
                break;
            }
        }
        for (int i = 41; i < 55; i++) {
            bytes[76] = (byte) i;
            if (sha1Prefix(bytes) == -1360765688) {
                break;
            }
        }
        for (int i = -46; i < -30; i++) {
            bytes[77] = (byte) i;
            if (sha1Prefix(bytes) == -818838315) {
                break;
            }
        }
        // Position 78 tries six values in this order: -1, 0, 1, 2, 3 and 4. Seventy-nine bytes are
        // set, 1050 zeros follow, and a miss leaves 4.
        for (int i = -1; i < 5; i++) {
            bytes[78] = (byte) i;
            if (sha1Prefix(bytes) == -805704539) {
                break;
            }
        }
        // Position 79 has two candidates only, 28 and 29. The value 29 is written whenever 28
        // fails, matched or not.
        for (int i = 28; i < 30; i++) {
            bytes[79] = (byte) i;
            if (sha1Prefix(bytes) == 670527355) {
                break;
            }
        }
        for (int i = 99; i < 109; i++) {
            bytes[80] = (byte) i;
            if (sha1Prefix(bytes) == 1122252374) {
                break;
            }
        }
        // Position 81 scans 17 values, 20 to 36, with 82 bytes set and 1047 zeros trailing; a miss
        // leaves 36.
        for (int i = 20; i < 37; i++) {
            bytes[81] = (byte) i;
            if (sha1Prefix(bytes) == -1733965273) {
                break;
            }
        }
        for (int i = 44; i < 56; i++) {
            bytes[82] = (byte) i;
            if (sha1Prefix(bytes) == -2022679939) {
                break;
            }
        }
        for (int i = 82; i < 113; i++) {
            bytes[83] = (byte) i;
            if (sha1Prefix(bytes) == 728593767) {
                break;
            }
        }
        // The range 125 to 126 holds one value, so position 84 is always set to 125. The digest is
        // still computed, but the test and break cannot change that outcome.
        for (int i = 125; i < 126; i++) {
            bytes[84] = (byte) i;
            if (sha1Prefix(bytes) == -851837361) {
                break;
            }
        }
        for (int i = -5; i < 1; i++) {
            bytes[85] = (byte) i;
            if (sha1Prefix(bytes) == 162190498) {
                break;
            }
        }
        for (int i = 4; i < 15; i++) {
            bytes[86] = (byte) i;
            if (sha1Prefix(bytes) == 411135110) {
                break;
            }
        }

        // Position 87 tries 13 values, 93 to 105, each combined with the 87 bytes before it and
        // 1041 zeros after; a miss leaves 105.
        for (int i = 93; i < 106; i++) {
            bytes[87] = (byte) i;
            if (sha1Prefix(bytes) == 1765483316) {
                break;
            }
        }
        for (int i = 92; i < 104; i++) {
            bytes[88] = (byte) i;
            if (sha1Prefix(bytes) == 970818790) {
                break;
            }
        }


        for (int i = -112; i < -94; i++) {
            bytes[89] = (byte) i;
            if (sha1Prefix(bytes) == -973110459) {
                break;
            }
        }


        // Position 90 has 12 values, -19 to -8, with 91 bytes set and 1038 zeros; a miss leaves
        // -8.
        for (int i = -19; i < -7; i++) {
            bytes[90] = (byte) i;
            if (sha1Prefix(bytes) == 169839256) {
                break;
            }
        }


        for (int i = -20; i < -2; i++) {
            bytes[91] = (byte) i;
            if (sha1Prefix(bytes) == -1642520494) {
                break;
            }
        }
        for (int i = -11; i < 11; i++) {
            bytes[92] = (byte) i;
            if (sha1Prefix(bytes) == -1376618607) {
                break;
            }
        }


        // Position 93 covers 18 values, -41 to -24, hashing 94 set bytes and 1035 zeros per try; a
        // miss leaves -24.
        for (int i = -41; i < -23; i++) {
            bytes[93] = (byte) i;
            if (sha1Prefix(bytes) == -308415630) {
                break;
            }
        }
        for (int i = 79; i < 110; i++) {
            bytes[94] = (byte) i;
            if (sha1Prefix(bytes) == -1450751128) {
                break;
            }
        }
        for (int i = 118; i < 127; i++) {
            bytes[95] = (byte) i;
            if (sha1Prefix(bytes) == 1980305782) {
                break;
            }
        }




        // Position 96 searches 28 values, -117 to -90, so this step may run up to 28 full digests.
        // Ninety-seven bytes are set and 1032 zeros follow.
        for (int i = -117; i < -89; i++) {
            bytes[96] = (byte) i;
            if (sha1Prefix(bytes) == 1740299406) {
                break;
            }
        }
        for (int i = -49; i < -32; i++) {
            bytes[97] = (byte) i;
            if (sha1Prefix(bytes) == 1361549262) {
                break;
            }
        }
        for (int i = 82; i < 89; i++) {
            bytes[98] = (byte) i;
            if (sha1Prefix(bytes) == -1766810672) {
                break;
            }
        }
        // Position 99 has 29 candidates, -104 to -76. Once it ends, 100 bytes are fixed and 1029
        // remain zero; a miss leaves -76.
        for (int i = -104; i < -75; i++) {
            bytes[99] = (byte) i;
            if (sha1Prefix(bytes) == 1526065066) {
                break;
            }
        }
        for (int i = -125; i < -107; i++) {
            bytes[100] = (byte) i;
            if (sha1Prefix(bytes) == 747325795) {
                break;
            }
        }
        for (int i = 31; i < 45; i++) {
            bytes[101] = (byte) i;
            if (sha1Prefix(bytes) == 414791542) {
                break;
            }
        }
        // Position 102 tries 7 values, 16 to 22, since the bound 23 is exclusive. It hashes 103
        // set bytes and 1026 zeros.
        for (int i = 16; i < 23; i++) {
            bytes[102] = (byte) i;
            if (sha1Prefix(bytes) == 1057860606) {
                break;
            }
        }
        for (int i = -109; i < -95; i++) {
            bytes[103] = (byte) i;
            if (sha1Prefix(bytes) == 5262230) {
                break;
            }
        }
        for (int i = -128; i < -105; i++) {
            bytes[104] = (byte) i;
            if (sha1Prefix(bytes) == 376462052) {
                break;
            }
        }
        // Position 105 scans 12 values, -18 to -7, with 106 bytes set and 1023 zeros, and leaves
        // -7 if none gives the target prefix.
        for (int i = -18; i < -6; i++) {
            bytes[105] = (byte) i;
            if (sha1Prefix(bytes) == 1209235167) {
                break;
            }
        }
        for (int i = -45; i < -22; i++) {
            bytes[106] = (byte) i;
            if (sha1Prefix(bytes) == -71283159) {
                break;
            }
        }
        for (int i = -38; i < -12; i++) {
            bytes[107] = (byte) i;
            if (sha1Prefix(bytes) == -1971758658) {
                break;
            }
        }
        // Position 108 starts at -128, the smallest byte, and tries 12 values up to -117. It
        // hashes 109 set bytes and 1020 zeros.
        for (int i = -128; i < -116; i++) {
            bytes[108] = (byte) i;
            if (sha1Prefix(bytes) == 888333139) {
                break;
            }
        }
        for (int i = -88; i < -72; i++) {
            bytes[109] = (byte) i;
            if (sha1Prefix(bytes) == 1600095596) {
                break;
            }
        }
        for (int i = 74; i < 98; i++) {
            bytes[110] = (byte) i;
            if (sha1Prefix(bytes) == 425377213) {
                break;
            }
        }
        // Position 111 has 11 values, 2 to 12, with 112 bytes set and 1017 zeros following; a miss
        // leaves 12.
        for (int i = 2; i < 13; i++) {
            bytes[111] = (byte) i;
            if (sha1Prefix(bytes) == 1060492544) {
                break;
            }
        }
        for (int i = -59; i < -46; i++) {
            bytes[112] = (byte) i;
            if (sha1Prefix(bytes) == -189510213) {
                break;
            }
        }
        for (int i = -57; i < -34; i++) {
            bytes[113] = (byte) i;
            if (sha1Prefix(bytes) == 706198673) {
                break;
            }
        }
        // Position 114 tries 9 values, 25 to 33. Later positions still read as 0 here, and those
        // 1014 zeros count in every digest; a miss leaves 33.
        for (int i = 25; i < 34; i++) {
            bytes[114] = (byte) i;
            if (sha1Prefix(bytes) == 1226228473) {
                break;
            }
        }
        for (int i = 19; i < 25; i++) {
            bytes[115] = (byte) i;
            if (sha1Prefix(bytes) == -1641760263) {
                break;
            }
        }
        for (int i = -66; i < -59; i++) {
            bytes[116] = (byte) i;
            if (sha1Prefix(bytes) == 823499826) {
                break;
            }
        }
        // Position 117 checks 9 values, 21 to 29, and stops at the first whose digest prefix
        // equals the constant. 118 bytes are set, 1011 zeros follow, and a miss leaves 29.
        for (int i = 21; i < 30; i++) {
            bytes[117] = (byte) i;
            if (sha1Prefix(bytes) == -1146456645) {
                break;
            }
        }
        for (int i = 50; i < 69; i++) {
            bytes[118] = (byte) i;
            if (sha1Prefix(bytes) == 1728260998) {
                break;
            }
        }
        // Position 119 has two candidates, -17 and -16; -16 is written whenever -17 fails.
        for (int i = -17; i < -15; i++) {
            bytes[119] = (byte) i;
            if (sha1Prefix(bytes) == 1634510883) {
                break;
            }
        }
        // Position 120 has 19 values, -87 to -69. 121 bytes are in place and 1008 zeros follow; a
        // miss leaves -69.
        for (int i = -87; i < -68; i++) {
            bytes[120] = (byte) i;
            if (sha1Prefix(bytes) == -402668808) {
                break;
            }
        }
        for (int i = -61; i < -45; i++) {
            bytes[121] = (byte) i;
            if (sha1Prefix(bytes) == 1240878809) {
                break;
            }
        }
        for (int i = -69; i < -48; i++) {
            bytes[122] = (byte) i;
            if (sha1Prefix(bytes) == -1915012231) {
                break;
            }
        }
        // Position 123 searches 18 values, 104 to 121, with 124 bytes set and 1005 zeros, and
        // keeps 121 on a miss.
        for (int i = 104; i < 122; i++) {
            bytes[123] = (byte) i;
            if (sha1Prefix(bytes) == 2123906395) {
                break;
            }
        }
        for (int i = -21; i < -8; i++) {
            bytes[124] = (byte) i;
            if (sha1Prefix(bytes) == 896051614) {
                break;
            }
        }
        for (int i = 113; i < 128; i++) {
            bytes[125] = (byte) i;
            if (sha1Prefix(bytes) == 1890313660) {
                break;
            }
        }
        // Position 126 covers 23 values, -91 to -69, hashing 127 set bytes and 1002 zeros each
        // time; a miss leaves -69.
        for (int i = -91; i < -68; i++) {
            bytes[126] = (byte) i;
            if (sha1Prefix(bytes) == -1537748621) {
                break;
            }
        }
        for (int i = 97; i < 115; i++) {
            bytes[127] = (byte) i;
            if (sha1Prefix(bytes) == 1619645024) {
                break;
            }
        }
        for (int i = -87; i < -63; i++) {
            bytes[128] = (byte) i;
            if (sha1Prefix(bytes) == -926526158) {
                break;
            }
        }
        // Position 129 tries 10 values, 35 to 44. Position 128 is already settled, so its byte is
        // part of each digest here along with 999 zeros; a miss leaves 44.
        for (int i = 35; i < 45; i++) {
            bytes[129] = (byte) i;
            if (sha1Prefix(bytes) == -1955102235) {
                break;
            }
        }
        for (int i = 35; i < 49; i++) {
            bytes[130] = (byte) i;
            if (sha1Prefix(bytes) == 1513528228) {
                break;
            }
        }
        for (int i = 80; i < 92; i++) {
            bytes[131] = (byte) i;
            if (sha1Prefix(bytes) == 220017942) {
                break;
            }
        }
        // Position 132 tries 18 values, -26 to -9, with 133 bytes set and 996 zeros; a miss leaves
        // -9.
        for (int i = -26; i < -8; i++) {
            bytes[132] = (byte) i;
            if (sha1Prefix(bytes) == 198465245) {
                break;
            }
        }
        for (int i = -119; i < -106; i++) {
            bytes[133] = (byte) i;
            if (sha1Prefix(bytes) == 220440588) {
                break;
            }
        }
        for (int i = -50; i < -41; i++) {
            bytes[134] = (byte) i;
            if (sha1Prefix(bytes) == -1780145934) {
                break;
            }
        }
        // Position 135 has 14 candidates, -90 to -77, with 136 bytes set and 993 zeros trailing; a
        // miss leaves -77.
        for (int i = -90; i < -76; i++) {
            bytes[135] = (byte) i;
            if (sha1Prefix(bytes) == 1274243789) {
                break;
            }
        }
        for (int i = 64; i < 81; i++) {
            bytes[136] = (byte) i;
            if (sha1Prefix(bytes) == -1630969517) {
                break;
            }
        }
        for (int i = 41; i < 66; i++) {
            bytes[137] = (byte) i;
            if (sha1Prefix(bytes) == 340568749) {
                break;
            }
        }
        // Position 138 tries 6 values, 105 to 110, with 139 bytes set and 990 zeros; a miss leaves
        // 110.
        for (int i = 105; i < 111; i++) {
            bytes[138] = (byte) i;
            if (sha1Prefix(bytes) == 1337888742) {
                break;
            }
        }
        for (int i = 28; i < 44; i++) {
            bytes[139] = (byte) i;
            if (sha1Prefix(bytes) == 1597682584) {
                break;
            }
        }
        for (int i = 100; i < 124; i++) {
            bytes[140] = (byte) i;
            if (sha1Prefix(bytes) == -991497042) {
                break;
            }
        }
        // Position 141 spans zero with 10 values, -4 to 5, and tests 0 fifth. 142 bytes are set
        // and 987 zeros follow.
        for (int i = -4; i < 6; i++) {
            bytes[141] = (byte) i;
            if (sha1Prefix(bytes) == 205770742) {
                break;
            }
        }
        for (int i = -97; i < -89; i++) {
            bytes[142] = (byte) i;
            if (sha1Prefix(bytes) == -357276738) {
                break;
            }
        }
        for (int i = -112; i < -89; i++) {
            bytes[143] = (byte) i;
            if (sha1Prefix(bytes) == -1331347294) {
                break;
            }
        }
        // Position 144 has 23 values, -68 to -46, hashed with 145 chosen bytes and 984 zeros; a
        // miss leaves -46.
        for (int i = -68; i < -45; i++) {
            bytes[144] = (byte) i;
            if (sha1Prefix(bytes) == -722791170) {
                break;
            }
        }
        for (int i = -97; i < -83; i++) {
            bytes[145] = (byte) i;
            if (sha1Prefix(bytes) == -648382577) {
                break;
            }
        }
        for (int i = -26; i < -21; i++) {
            bytes[146] = (byte) i;
            if (sha1Prefix(bytes) == 1688863296) {
                break;
            }
        }
        // Position 147 checks 5 values, 60 to 64, with 148 bytes set and 981 zeros; a miss leaves
        // 64.
        for (int i = 60; i < 65; i++) {
            bytes[147] = (byte) i;
            if (sha1Prefix(bytes) == -1377693992) {
                break;
            }
        }
        for (int i = -67; i < -51; i++) {
            bytes[148] = (byte) i;
            if (sha1Prefix(bytes) == 1160834186) {
                break;
            }
        }
        for (int i = -112; i < -93; i++) {
            bytes[149] = (byte) i;
            if (sha1Prefix(bytes) == 893595468) {
                break;
            }
        }
        // Position 150 tries 10 values, -1 to 8, beginning one below zero. It hashes 151 set bytes
        // and 978 zeros; a miss leaves 8.
        for (int i = -1; i < 9; i++) {
            bytes[150] = (byte) i;
            if (sha1Prefix(bytes) == -1617456805) {
                break;
            }
        }


        for (int i = 75; i < 88; i++) {
            bytes[151] = (byte) i;
            if (sha1Prefix(bytes) == -1152062909) {
                break;
            }
        }
        for (int i = -13; i < 0; i++) {
            bytes[152] = (byte) i;
            if (sha1Prefix(bytes) == 1390923039) {
                break;
            }
        }
        // Position 153 has 17 values, -5 to 11. 154 bytes are set and 975 zeros follow; a miss
        // leaves 11.
        for (int i = -5; i < 12; i++) {
            bytes[153] = (byte) i;
            if (sha1Prefix(bytes) == 1758464465) {
                break;
            }
        }
        for (int i = -117; i < -101; i++) {
            bytes[154] = (byte) i;
            if (sha1Prefix(bytes) == -1676702606) {
                break;
            }
        }
        for (int i = -23; i < -11; i++) {
            bytes[155] = (byte) i;
            if (sha1Prefix(bytes) == -1893242344) {
                break;
            }
        }
        // Position 156 searches 18 values, 54 to 71, with 157 bytes set and 972 zeros, leaving 71
        // when nothing matches.
        for (int i = 54; i < 72; i++) {
            bytes[156] = (byte) i;
            if (sha1Prefix(bytes) == 1109215549) {
                break;
            }
        }
        for (int i = -20; i < -8; i++) {
            bytes[157] = (byte) i;
            if (sha1Prefix(bytes) == 1262979954) {
                break;
            }
        }
        for (int i = 32; i < 48; i++) {
            bytes[158] = (byte) i;
            if (sha1Prefix(bytes) == -1550316371) {
                break;
            }
        }
        // Position 159 tries 9 values, 12 to 20, each as part of a full 1129-byte digest with 969
        // zeros at the end; a miss leaves 20.
        for (int i = 12; i < 21; i++) {
            bytes[159] = (byte) i;
            if (sha1Prefix(bytes) == 937614189) {
                break;
            }
        }


        for (int i = -37; i < -28; i++) {
            bytes[160] = (byte) i;
            if (sha1Prefix(bytes) == 2126422886) {
                break;
            }
        }
        for (int i = -115; i < -100; i++) {
            bytes[161] = (byte) i;
            if (sha1Prefix(bytes) == -1081568208) {
                break;
            }
        }
        // Position 162 has 6 candidates, 2 to 7, with 163 bytes set and 966 zeros; a miss leaves
        // 7.
        for (int i = 2; i < 8; i++) {
            bytes[162] = (byte) i;
            if (sha1Prefix(bytes) == -1783246591) {
                break;
            }
        }
        for (int i = 85; i < 108; i++) {
            bytes[163] = (byte) i;
            if (sha1Prefix(bytes) == 2128518339) {
                break;
            }
        }
        for (int i = 88; i < 97; i++) {
            bytes[164] = (byte) i;
            if (sha1Prefix(bytes) == -694308525) {
                break;
            }
        }
        // Position 165 scans 8 values, 21 to 28, with 166 bytes fixed and 963 zeros behind them; a
        // miss leaves 28.
        for (int i = 21; i < 29; i++) {
            bytes[165] = (byte) i;
            if (sha1Prefix(bytes) == 446821392) {
                break;
            }
        }
        for (int i = -70; i < -56; i++) {
            bytes[166] = (byte) i;
            if (sha1Prefix(bytes) == -1501377186) {
                break;
            }
        }
        for (int i = 58; i < 73; i++) {
            bytes[167] = (byte) i;
            if (sha1Prefix(bytes) == 1709623087) {
                break;
            }
        }
        // Position 168 covers 25 values, 70 to 94, one of the longer scans in this stretch. 169
        // bytes are set and 960 zeros follow.
        for (int i = 70; i < 95; i++) {
            bytes[168] = (byte) i;
            if (sha1Prefix(bytes) == -159774183) {
                break;
            }
        }
        for (int i = -33; i < -11; i++) {
            bytes[169] = (byte) i;
            if (sha1Prefix(bytes) == 1965841180) {
                break;
            }
        }
        for (int i = 64; i < 69; i++) {
            bytes[170] = (byte) i;
            if (sha1Prefix(bytes) == 763346943) {
                break;
            }
        }
        // Position 171 has 6 values, -63 to -58, with 172 bytes set and 957 zeros; a miss keeps
        // -58.
        for (int i = -63; i < -57; i++) {
            bytes[171] = (byte) i;
            if (sha1Prefix(bytes) == -2058105343) {
                break;
            }
        }
        for (int i = 36; i < 43; i++) {
            bytes[172] = (byte) i;
            if (sha1Prefix(bytes) == -725436446) {
                break;
            }
        }
        for (int i = 16; i < 31; i++) {
            bytes[173] = (byte) i;
            if (sha1Prefix(bytes) == -658460312) {
                break;
            }
        }
        // Position 174 tries 17 values, -73 to -57, hashing 175 set bytes and 954 zeros; a miss
        // leaves -57.
        for (int i = -73; i < -56; i++) {
            bytes[174] = (byte) i;
            if (sha1Prefix(bytes) == 1646889167) {
                break;
            }
        }
        for (int i = 21; i < 34; i++) {
            bytes[175] = (byte) i;
            if (sha1Prefix(bytes) == -724103726) {
                break;
            }
        }
        for (int i = -7; i < -2; i++) {
            bytes[176] = (byte) i;
            if (sha1Prefix(bytes) == 827786642) {
                break;
            }
        }
        // Position 177 checks 5 values, -54 to -50, with 178 bytes set and 951 zeros; a miss
        // leaves -50.
        for (int i = -54; i < -49; i++) {
            bytes[177] = (byte) i;
            if (sha1Prefix(bytes) == -60440504) {
                break;
            }
        }


        for (int i = -7; i < -1; i++) {
            bytes[178] = (byte) i;
            if (sha1Prefix(bytes) == 19954880) {
                break;
            }
        }
        for (int i = 97; i < 125; i++) {
            bytes[179] = (byte) i;
            if (sha1Prefix(bytes) == -791081841) {
                break;
            }
        }
        // Position 180 has 26 values, 25 to 50, hashed over 181 set bytes and 948 zeros; a miss
        // leaves 50.
        for (int i = 25; i < 51; i++) {
            bytes[180] = (byte) i;
            if (sha1Prefix(bytes) == -738614830) {
                break;
            }
        }
        for (int i = -51; i < -26; i++) {
            bytes[181] = (byte) i;
            if (sha1Prefix(bytes) == 259365001) {
                break;
            }
        }
        for (int i = -64; i < -42; i++) {
            bytes[182] = (byte) i;
            if (sha1Prefix(bytes) == 916798292) {
                break;
            }
        }
        // Position 183 stops at 126, because the bound here is 127 rather than 128, giving 14
        // values from 113. It hashes 184 set bytes and 945 zeros.
        for (int i = 113; i < 127; i++) {
            bytes[183] = (byte) i;
            if (sha1Prefix(bytes) == -88642647) {
                break;
            }
        }
        for (int i = -47; i < -31; i++) {
            bytes[184] = (byte) i;
            if (sha1Prefix(bytes) == 544780543) {
                break;
            }
        }
        for (int i = -128; i < -123; i++) {
            bytes[185] = (byte) i;
            if (sha1Prefix(bytes) == 1214621090) {
                break;
            }
        }
        // Position 186 scans 14 values, 20 to 33, with 187 bytes set and 942 zeros, leaving 33 if
        // none matches.
        for (int i = 20; i < 34; i++) {
            bytes[186] = (byte) i;
            if (sha1Prefix(bytes) == 1609592419) {
                break;
            }
        }
        for (int i = -20; i < -4; i++) {
            bytes[187] = (byte) i;
            if (sha1Prefix(bytes) == -1115553490) {
                break;
            }
        }
        for (int i = 16; i < 32; i++) {
            bytes[188] = (byte) i;
            if (sha1Prefix(bytes) == -567711892) {
                break;
            }
        }
        // Position 189 has 13 values, 92 to 104, hashed with 190 set bytes and 939 zeros; a miss
        // leaves 104.
        for (int i = 92; i < 105; i++) {
            bytes[189] = (byte) i;
            if (sha1Prefix(bytes) == 1561884404) {
                break;
            }
        }


        for (int i = -68; i < -52; i++) {
            bytes[190] = (byte) i;
            if (sha1Prefix(bytes) == 1440553062) {
                break;
            }
        }
        for (int i = 14; i < 19; i++) {
            bytes[191] = (byte) i;
            if (sha1Prefix(bytes) == -1165179530) {
                break;
            }
        }
        // Position 192 tries 15 values, 2 to 16, with 193 bytes set and 936 zeros; a miss leaves
        // 16.
        for (int i = 2; i < 17; i++) {
            bytes[192] = (byte) i;
            if (sha1Prefix(bytes) == -889921078) {
                break;
            }
        }
        for (int i = 67; i < 76; i++) {
            bytes[193] = (byte) i;
            if (sha1Prefix(bytes) == 1614949375) {
                break;
            }
        }
        for (int i = -76; i < -71; i++) {
            bytes[194] = (byte) i;
            if (sha1Prefix(bytes) == 159070127) {
                break;
            }
        }
        // Position 195 checks 5 values, 67 to 71, with 196 bytes set and 933 zeros; a miss leaves
        // 71.
        for (int i = 67; i < 72; i++) {
            bytes[195] = (byte) i;
            if (sha1Prefix(bytes) == -1119938814) {
                break;
            }
        }
        for (int i = -58; i < -33; i++) {
            bytes[196] = (byte) i;
            if (sha1Prefix(bytes) == 820595462) {
                break;
            }
        }
        for (int i = -102; i < -73; i++) {
            bytes[197] = (byte) i;
            if (sha1Prefix(bytes) == -1967970430) {
                break;
            }
        }
        // Position 198 has 31 candidates, 37 to 67, among the widest ranges in the method, so up
        // to 31 digests run here. 199 bytes are set and 930 zeros follow.
        for (int i = 37; i < 68; i++) {
            bytes[198] = (byte) i;
            if (sha1Prefix(bytes) == 2085368100) {
                break;
            }
        }

        for (int i = 52; i < 74; i++) {
            bytes[199] = (byte) i;
            if (sha1Prefix(bytes) == 847865877) {
                break;
            }
        }

        for (int i = -43; i < -34; i++) {
            bytes[200] = (byte) i;
            if (sha1Prefix(bytes) == 442905420) {
                break;
            }
        }

        // Position 201 has 20 values, -10 to 9, with zero in the middle of the range. It hashes
        // 202 set bytes and 927 zeros; a miss leaves 9.
        for (int i = -10; i < 10; i++) {
            bytes[201] = (byte) i;
            if (sha1Prefix(bytes) == -252747436) {
                break;
            }
        }

        for (int i = 2; i < 10; i++) {
            bytes[202] = (byte) i;
            if (sha1Prefix(bytes) == -1742324050) {
                break;
            }
        }

        for (int i = 66; i < 83; i++) {
            bytes[203] = (byte) i;
            if (sha1Prefix(bytes) == -610249331) {
                break;
            }
        }

        // Position 204 searches 14 values, -98 to -85, with 205 bytes set and 924 zeros; a miss
        // leaves -85.
        for (int i = -98; i < -84; i++) {
            bytes[204] = (byte) i;
            if (sha1Prefix(bytes) == 137786573) {
                break;
            }
        }


        for (int i = -28; i < -4; i++) {
            bytes[205] = (byte) i;
            if (sha1Prefix(bytes) == -1328671835) {
                break;
            }
        }
        for (int i = -16; i < -7; i++) {
            bytes[206] = (byte) i;
            if (sha1Prefix(bytes) == 639123583) {
                break;
            }
        }
        // Position 207 tries 15 values, 74 to 88, hashing 208 set bytes and 921 zeros; a miss
        // leaves 88.
        for (int i = 74; i < 89; i++) {
            bytes[207] = (byte) i;
            if (sha1Prefix(bytes) == 678976217) {
                break;
            }
        }
        for (int i = 88; i < 110; i++) {
            bytes[208] = (byte) i;
            if (sha1Prefix(bytes) == 230236470) {
                break;
            }
        }
        for (int i = -127; i < -111; i++) {
            bytes[209] = (byte) i;
            if (sha1Prefix(bytes) == -466110881) {
                break;
            }
        }
        // Position 210 has 20 values, 96 to 115, with 211 bytes set and 918 zeros; a miss keeps
        // 115.
        for (int i = 96; i < 116; i++) {
            bytes[210] = (byte) i;
            if (sha1Prefix(bytes) == -1872624021) {
                break;
            }
        }
        for (int i = 24; i < 39; i++) {
            bytes[211] = (byte) i;
            if (sha1Prefix(bytes) == 1211817760) {
                break;
            }
        }
        for (int i = -1; i < 16; i++) {
            bytes[212] = (byte) i;
            if (sha1Prefix(bytes) == -75362628) {
                break;
            }
        }
        // Position 213 checks 5 values, 72 to 76, with 214 bytes set and 915 zeros; a miss leaves
        // 76.
        for (int i = 72; i < 77; i++) {
            bytes[213] = (byte) i;
            if (sha1Prefix(bytes) == -1042077308) {
                break;
            }
        }
        for (int i = -46; i < -39; i++) {
            bytes[214] = (byte) i;
            if (sha1Prefix(bytes) == -145180420) {
                break;
            }
        }
        for (int i = 108; i < 122; i++) {
            bytes[215] = (byte) i;
            if (sha1Prefix(bytes) == -1812663468) {
                break;
            }
        }
        // Position 216 scans 20 values, 94 to 113, hashing 217 bytes already chosen plus 912
        // zeros; a miss leaves 113.
        for (int i = 94; i < 114; i++) {
            bytes[216] = (byte) i;
            if (sha1Prefix(bytes) == 987706083) {
                break;
            }
        }
        for (int i = 18; i < 27; i++) {
            bytes[217] = (byte) i;
            if (sha1Prefix(bytes) == -200285667) {
                break;
            }
        }
        for (int i = -29; i < -15; i++) {
            bytes[218] = (byte) i;
            if (sha1Prefix(bytes) == -205069213) {
                break;
            }
        }
        // Position 219 has 29 values, 12 to 40, so up to 29 digests run over 220 set bytes and 909
        // zeros; a miss leaves 40.
        for (int i = 12; i < 41; i++) {
            bytes[219] = (byte) i;
            if (sha1Prefix(bytes) == 882215414) {
                break;
            }
        }
        for (int i = 60; i < 64; i++) {
            bytes[220] = (byte) i;
            if (sha1Prefix(bytes) == -91782779) {
                break;
            }
        }
        for (int i = 79; i < 91; i++) {
            bytes[221] = (byte) i;
            if (sha1Prefix(bytes) == -1948539675) {
                break;
            }
        }
        // Position 222 tries 13 values, -86 to -74, with 223 bytes set and 906 zeros; a miss
        // leaves -74.
        for (int i = -86; i < -73; i++) {
            bytes[222] = (byte) i;
            if (sha1Prefix(bytes) == 1664108413) {
                break;
            }
        }

        for (int i = 41; i < 70; i++) {
            bytes[223] = (byte) i;
            if (sha1Prefix(bytes) == -1775148899) {
                break;
            }
        }
        for (int i = 1; i < 23; i++) {
            bytes[224] = (byte) i;
            if (sha1Prefix(bytes) == -645558639) {
                break;
            }
        }
        // Position 225 checks 6 values, -89 to -84, with 226 bytes set and 903 zeros, leaving -84
        // on a miss.
        for (int i = -89; i < -83; i++) {
            bytes[225] = (byte) i;
            if (sha1Prefix(bytes) == 55522295) {
                break;
            }
        }
        for (int i = 53; i < 69; i++) {
            bytes[226] = (byte) i;
            if (sha1Prefix(bytes) == -973565848) {
                break;
            }
        }
        for (int i = -5; i < 12; i++) {
            bytes[227] = (byte) i;
            if (sha1Prefix(bytes) == 1794911156) {
                break;
            }
        }
        // Position 228 has 7 values, -92 to -86, with 229 bytes set and 900 zeros trailing; a miss
        // leaves -86.
        for (int i = -92; i < -85; i++) {
            bytes[228] = (byte) i;
            if (sha1Prefix(bytes) == 839931630) {
                break;
            }
        }
        for (int i = -69; i < -55; i++) {
            bytes[229] = (byte) i;
            if (sha1Prefix(bytes) == 808344888) {
                break;
            }
        }
        for (int i = 73; i < 93; i++) {
            bytes[230] = (byte) i;
            if (sha1Prefix(bytes) == -1718092474) {
                break;
            }
        }
        // Position 231 tries 6 values, -41 to -36, hashing 232 set bytes and 897 zeros; a miss
        // leaves -36.
        for (int i = -41; i < -35; i++) {
            bytes[231] = (byte) i;
            if (sha1Prefix(bytes) == 1559691348) {
                break;
            }
        }
        for (int i = 14; i < 36; i++) {
            bytes[232] = (byte) i;
            if (sha1Prefix(bytes) == 908750310) {
                break;
            }
        }
        for (int i = 105; i < 114; i++) {
            bytes[233] = (byte) i;
            if (sha1Prefix(bytes) == 916222313) {
                break;
            }
        }
        // Position 234 searches 15 values, 74 to 88, with 235 bytes set and 894 zeros; a miss
        // leaves 88.
        for (int i = 74; i < 89; i++) {
            bytes[234] = (byte) i;
            if (sha1Prefix(bytes) == 761189699) {
                break;
            }
        }
        for (int i = 75; i < 100; i++) {
            bytes[235] = (byte) i;
            if (sha1Prefix(bytes) == -2037209105) {
                break;
            }
        }
        for (int i = 32; i < 50; i++) {
            bytes[236] = (byte) i;
            if (sha1Prefix(bytes) == -1698090066) {
                break;
            }
        }
        // Position 237 has 22 values, 66 to 87, with 238 bytes set and 891 zeros; a miss leaves
        // 87.
        for (int i = 66; i < 88; i++) {
            bytes[237] = (byte) i;
            if (sha1Prefix(bytes) == 1449982537) {
                break;
            }
        }
        for (int i = -114; i < -96; i++) {
            bytes[238] = (byte) i;
            if (sha1Prefix(bytes) == 827016063) {
                break;
            }
        }
        for (int i = -9; i < 16; i++) {
            bytes[239] = (byte) i;
            if (sha1Prefix(bytes) == -2073056601) {
                break;
            }
        }
        // Position 240 tries 5 values, -79 to -75, with 241 bytes fixed and 888 zeros; a miss
        // leaves -75.
        for (int i = -79; i < -74; i++) {
            bytes[240] = (byte) i;
            if (sha1Prefix(bytes) == -945603603) {
                break;
            }
        }
        for (int i = -18; i < 0; i++) {
            bytes[241] = (byte) i;
            if (sha1Prefix(bytes) == -1386232896) {
                break;
            }
        }
        for (int i = -128; i < -119; i++) {
            bytes[242] = (byte) i;
            if (sha1Prefix(bytes) == -912597941) {
                break;
            }
        }
        // Position 243 scans 19 values, -110 to -92, with 244 bytes set and 885 zeros; a miss
        // leaves -92.
        for (int i = -110; i < -91; i++) {
            bytes[243] = (byte) i;
            if (sha1Prefix(bytes) == 595379447) {
                break;
            }
        }
        for (int i = -98; i < -90; i++) {
            bytes[244] = (byte) i;
            if (sha1Prefix(bytes) == -1800322252) {
                break;
            }
        }
        for (int i = -46; i < -42; i++) {
            bytes[245] = (byte) i;
            if (sha1Prefix(bytes) == -1225600544) {
                break;
            }
        }
        // Position 246 has 15 values, -22 to -8, with 247 bytes set and 882 zeros; a miss leaves
        // -8.
        for (int i = -22; i < -7; i++) {
            bytes[246] = (byte) i;
            if (sha1Prefix(bytes) == 1000638107) {
                break;
            }
        }


        for (int i = -25; i < -13; i++) {
            bytes[247] = (byte) i;
            if (sha1Prefix(bytes) == 892291446) {
                break;
            }
        }
        for (int i = 58; i < 72; i++) {
            bytes[248] = (byte) i;
            if (sha1Prefix(bytes) == -1924136148) {
                break;
            }
        }
        // Position 249 tries 20 values, 103 to 122, hashing 250 set bytes and 879 zeros; a miss
        // leaves 122.
        for (int i = 103; i < 123; i++) {
            bytes[249] = (byte) i;
            if (sha1Prefix(bytes) == 1504087239) {
                break;
            }
        }
        for (int i = -45; i < -41; i++) {
            bytes[250] = (byte) i;
            if (sha1Prefix(bytes) == 1374036326) {
                break;
            }
        }
        for (int i = -35; i < -13; i++) {
            bytes[251] = (byte) i;
            if (sha1Prefix(bytes) == 594785630) {
                break;
            }
        }
        // Position 252 covers 25 values, 6 to 30, with 253 bytes set and 876 zeros; a miss leaves
        // 30.
        for (int i = 6; i < 31; i++) {
            bytes[252] = (byte) i;
            if (sha1Prefix(bytes) == 663519239) {
                break;
            }
        }
        for (int i = 39; i < 48; i++) {
            bytes[253] = (byte) i;
            if (sha1Prefix(bytes) == 1533363967) {
                break;
            }
        }
        for (int i = -117; i < -92; i++) {
            bytes[254] = (byte) i;
            if (sha1Prefix(bytes) == -917105943) {
                break;
            }
        }
        // Position 255 has 12 values, -85 to -74, with 256 bytes set and 873 zeros; a miss leaves
        // -74.
        for (int i = -85; i < -73; i++) {
            bytes[255] = (byte) i;
            if (sha1Prefix(bytes) == 722782101) {
                break;
            }
        }
        for (int i = -78; i < -55; i++) {
            bytes[256] = (byte) i;
            if (sha1Prefix(bytes) == -131251408) {
                break;
            }
        }
        for (int i = -25; i < -9; i++) {
            bytes[257] = (byte) i;
            if (sha1Prefix(bytes) == -2115934590) {
                break;
            }
        }
        // Position 258 runs 22 values from 106 up to 127, the byte maximum, with 259 bytes set and
        // 870 zeros.
        for (int i = 106; i < 128; i++) {
            bytes[258] = (byte) i;
            if (sha1Prefix(bytes) == 1684071411) {
                break;
            }
        }
        for (int i = 45; i < 48; i++) {
            bytes[259] = (byte) i;
            if (sha1Prefix(bytes) == -645909894) {
                break;
            }
        }
        for (int i = 80; i < 89; i++) {
            bytes[260] = (byte) i;
            if (sha1Prefix(bytes) == -10037291) {
                break;
            }
        }
        // Position 261 starts at -128 and tries 13 values up to -116, with 262 bytes set and 867
        // zeros; a miss leaves -116.
        for (int i = -128; i < -115; i++) {
            bytes[261] = (byte) i;
            if (sha1Prefix(bytes) == 1768655944) {
                break;
            }
        }
        for (int i = 28; i < 53; i++) {
            bytes[262] = (byte) i;
            if (sha1Prefix(bytes) == 1329857552) {
                break;
            }
        }
        for (int i = -52; i < -33; i++) {
            bytes[263] = (byte) i;
            if (sha1Prefix(bytes) == -1910156721) {
                break;
            }
        }

        // Position 264 tries 18 values, 109 to 126, since its bound is 127. It hashes 265 set
        // bytes and 864 zeros.
        for (int i = 109; i < 127; i++) {
            bytes[264] = (byte) i;
            if (sha1Prefix(bytes) == -49794253) {
                break;
            }
        }
        for (int i = -95; i < -80; i++) {
            bytes[265] = (byte) i;
            if (sha1Prefix(bytes) == -1273215963) {
                break;
            }
        }
        for (int i = -128; i < -109; i++) {
            bytes[266] = (byte) i;
            if (sha1Prefix(bytes) == 783300803) {
                break;
            }
        }
        // Position 267 has 10 values, 90 to 99, with 268 bytes set and 861 zeros; a miss leaves
        // 99.
        for (int i = 90; i < 100; i++) {
            bytes[267] = (byte) i;
            if (sha1Prefix(bytes) == 1349238130) {
                break;
            }
        }
        for (int i = 46; i < 61; i++) {
            bytes[268] = (byte) i;
            if (sha1Prefix(bytes) == -783395748) {
                break;
            }
        }
        for (int i = -106; i < -103; i++) {
            bytes[269] = (byte) i;
            if (sha1Prefix(bytes) == -1735670964) {
                break;
            }
        }
        // Position 270 scans 16 values, 73 to 88, with 271 bytes set and 858 zeros; a miss leaves
        // 88.
        for (int i = 73; i < 89; i++) {
            bytes[270] = (byte) i;
            if (sha1Prefix(bytes) == 455633841) {
                break;
            }
        }
        for (int i = -78; i < -68; i++) {
            bytes[271] = (byte) i;
            if (sha1Prefix(bytes) == 1634693860) {
                break;
            }
        }

        for (int i = -3; i < 21; i++) {
            bytes[272] = (byte) i;
            if (sha1Prefix(bytes) == -935683060) {
                break;
            }
        }
        // Position 273 tries 17 values, -108 to -92, with 274 bytes set and 855 zeros; a miss
        // leaves -92.
        for (int i = -108; i < -91; i++) {
            bytes[273] = (byte) i;
            if (sha1Prefix(bytes) == 277343975) {
                break;
            }
        }
        for (int i = -1; i < 25; i++) {
            bytes[274] = (byte) i;
            if (sha1Prefix(bytes) == 1551983703) {
                break;
            }
        }
        for (int i = -35; i < -24; i++) {
            bytes[275] = (byte) i;
            if (sha1Prefix(bytes) == -750570674) {
                break;
            }
        }
        // Position 276 has 11 values, -90 to -80, with 277 bytes set and 852 zeros; a miss keeps
        // -80.
        for (int i = -90; i < -79; i++) {
            bytes[276] = (byte) i;
            if (sha1Prefix(bytes) == 933730939) {
                break;
            }
        }
        for (int i = -23; i < 5; i++) {
            bytes[277] = (byte) i;
            if (sha1Prefix(bytes) == -1502019237) {
                break;
            }
        }
        for (int i = -34; i < -18; i++) {
            bytes[278] = (byte) i;
            if (sha1Prefix(bytes) == -1156691794) {
                break;
            }
        }
        // Position 279 checks 5 values, 22 to 26, with 280 bytes set and 849 zeros; a miss leaves
        // 26.
        for (int i = 22; i < 27; i++) {
            bytes[279] = (byte) i;
            if (sha1Prefix(bytes) == 1122445085) {
                break;
            }
        }
        for (int i = -117; i < -96; i++) {
            bytes[280] = (byte) i;
            if (sha1Prefix(bytes) == -1419511342) {
                break;
            }
        }
        for (int i = 117; i < 128; i++) {
            bytes[281] = (byte) i;
            if (sha1Prefix(bytes) == 72281505) {
                break;
            }
        }
        // Position 282 covers 27 values, 51 to 77, with 283 bytes set and 846 zeros, so up to 27
        // digests run here.
        for (int i = 51; i < 78; i++) {
            bytes[282] = (byte) i;
            if (sha1Prefix(bytes) == 1650627158) {
                break;
            }
        }
        for (int i = -106; i < -96; i++) {
            bytes[283] = (byte) i;
            if (sha1Prefix(bytes) == 2072374510) {
                break;
            }
        }

        for (int i = -79; i < -72; i++) {
            bytes[284] = (byte) i;
            if (sha1Prefix(bytes) == 1968714888) {
                break;
            }
        }
        // Position 285 has 25 values, -8 to 16, crossing zero. It hashes 286 set bytes and 843
        // zeros; a miss leaves 16.
        for (int i = -8; i < 17; i++) {
            bytes[285] = (byte) i;
            if (sha1Prefix(bytes) == -657066101) {
                break;
            }
        }
        for (int i = 19; i < 32; i++) {
            bytes[286] = (byte) i;
            if (sha1Prefix(bytes) == -1491787454) {
                break;
            }
        }
        for (int i = 74; i < 98; i++) {
            bytes[287] = (byte) i;
            if (sha1Prefix(bytes) == -1416203065) {
                break;
            }
        }
        // Position 288 tries 24 values, 8 to 31, with 289 bytes set and 840 zeros; a miss leaves
        // 31.
        for (int i = 8; i < 32; i++) {
            bytes[288] = (byte) i;
            if (sha1Prefix(bytes) == -1392031304) {
                break;
            }
        }
        for (int i = 44; i < 64; i++) {
            bytes[289] = (byte) i;
            if (sha1Prefix(bytes) == -827740492) {
                break;
            }
        }
        for (int i = 108; i < 122; i++) {
            bytes[290] = (byte) i;
            if (sha1Prefix(bytes) == -586633108) {
                break;
            }
        }
        // Position 291 scans 11 values, 90 to 100, with 292 bytes set and 837 zeros; a miss leaves
        // 100.
        for (int i = 90; i < 101; i++) {
            bytes[291] = (byte) i;
            if (sha1Prefix(bytes) == 2108142256) {
                break;
            }
        }
        for (int i = -109; i < -93; i++) {
            bytes[292] = (byte) i;
            if (sha1Prefix(bytes) == -1383961019) {
                break;
            }
        }
        for (int i = -95; i < -81; i++) {
            bytes[293] = (byte) i;
            if (sha1Prefix(bytes) == -1611419413) {
                break;
            }
        }
        // Position 294 has 12 values, 103 to 114, hashing 295 set bytes and 834 zeros; a miss
        // leaves 114.
        for (int i = 103; i < 115; i++) {
            bytes[294] = (byte) i;
            if (sha1Prefix(bytes) == 1813401808) {
                break;
            }
        }
        for (int i = 8; i < 13; i++) {
            bytes[295] = (byte) i;
            if (sha1Prefix(bytes) == 1860326566) {
                break;
            }
        }

        for (int i = -3; i < 10; i++) {
            bytes[296] = (byte) i;
            if (sha1Prefix(bytes) == 1039512521) {
                break;
            }
        }
        // Position 297 tries 9 values, 79 to 87, with 298 bytes set and 831 zeros; a miss leaves
        // 87.
        for (int i = 79; i < 88; i++) {
            bytes[297] = (byte) i;
            if (sha1Prefix(bytes) == 2071425184) {
                break;
            }
        }
        for (int i = -14; i < -11; i++) {
            bytes[298] = (byte) i;
            if (sha1Prefix(bytes) == -434453213) {
                break;
            }
        }
        for (int i = 56; i < 65; i++) {
            bytes[299] = (byte) i;
            if (sha1Prefix(bytes) == 1753774009) {
                break;
            }
        }
        // Position 300 searches 28 values, -52 to -25, with 301 bytes set and 828 zeros; a miss
        // leaves -25.
        for (int i = -52; i < -24; i++) {
            bytes[300] = (byte) i;
            if (sha1Prefix(bytes) == 1222115350) {
                break;
            }
        }
        for (int i = 29; i < 51; i++) {
            bytes[301] = (byte) i;
            if (sha1Prefix(bytes) == -134983177) {
                break;
            }
        }
        for (int i = 103; i < 124; i++) {
            bytes[302] = (byte) i;
            if (sha1Prefix(bytes) == 1076607083) {
                break;
            }
        }
        // Position 303 has 21 values, 5 to 25, with 304 bytes set and 825 zeros; a miss leaves 25.
        for (int i = 5; i < 26; i++) {
            bytes[303] = (byte) i;
            if (sha1Prefix(bytes) == 391398815) {
                break;
            }
        }
        for (int i = -33; i < -19; i++) {
            bytes[304] = (byte) i;
            if (sha1Prefix(bytes) == -178684227) {
                break;
            }
        }
        for (int i = -116; i < -108; i++) {
            bytes[305] = (byte) i;
            if (sha1Prefix(bytes) == 1623761027) {
                break;
            }
        }
        // Position 306 tries 10 values, 12 to 21, with 307 bytes set and 822 zeros; a miss leaves
        // 21.
        for (int i = 12; i < 22; i++) {
            bytes[306] = (byte) i;
            if (sha1Prefix(bytes) == 2024861877) {
                break;
            }
        }
        for (int i = 0; i < 21; i++) {
            bytes[307] = (byte) i;
            if (sha1Prefix(bytes) == 914388604) {
                break;
            }
        }

        for (int i = 81; i < 92; i++) {
            bytes[308] = (byte) i;
            if (sha1Prefix(bytes) == -1248776453) {
                break;
            }
        }
        // Position 309 scans 21 values, 10 to 30, with 310 bytes set and 819 zeros; a miss leaves
        // 30.
        for (int i = 10; i < 31; i++) {
            bytes[309] = (byte) i;
            if (sha1Prefix(bytes) == 665529846) {
                break;
            }
        }
        for (int i = 85; i < 115; i++) {
            bytes[310] = (byte) i;
            if (sha1Prefix(bytes) == -425812418) {
                break;
            }
        }
        for (int i = -115; i < -99; i++) {
            bytes[311] = (byte) i;
            if (sha1Prefix(bytes) == 296548582) {
                break;
            }
        }
        // Position 312 has 29 values, 2 to 30, with 313 bytes set and 816 zeros, so up to 29
        // digests run here.
        for (int i = 2; i < 31; i++) {
            bytes[312] = (byte) i;
            if (sha1Prefix(bytes) == -1974714218) {
                break;
            }
        }
        for (int i = -56; i < -45; i++) {
            bytes[313] = (byte) i;
            if (sha1Prefix(bytes) == 719653320) {
                break;
            }
        }
        // Position 314 has two candidates, 22 and 23; 23 is written whenever 22 fails.
        for (int i = 22; i < 24; i++) {
            bytes[314] = (byte) i;
            if (sha1Prefix(bytes) == -1416471538) {
                break;
            }
        }
        // Position 315 tries 10 values, -68 to -59, with 316 bytes set and 813 zeros; a miss
        // leaves -59.
        for (int i = -68; i < -58; i++) {
            bytes[315] = (byte) i;
            if (sha1Prefix(bytes) == -673564962) {
                break;
            }
        }
        for (int i = -8; i < 20; i++) {
            bytes[316] = (byte) i;
            if (sha1Prefix(bytes) == 654953593) {
                break;
            }
        }
        for (int i = -48; i < -42; i++) {
            bytes[317] = (byte) i;
            if (sha1Prefix(bytes) == 1481583571) {
                break;
            }
        }

        // Position 318 checks 15 values, -96 to -82, with 319 bytes set and 810 zeros; a miss
        // leaves -82.
        for (int i = -96; i < -81; i++) {
            bytes[318] = (byte) i;
            if (sha1Prefix(bytes) == 762799644) {
                break;
            }
        }
        for (int i = -54; i < -44; i++) {
            bytes[319] = (byte) i;
            if (sha1Prefix(bytes) == -1576764896) {
                break;
            }
        }
        for (int i = -69; i < -49; i++) {
            bytes[320] = (byte) i;
            if (sha1Prefix(bytes) == -923878787) {
                break;
            }
        }
        // Position 321 has 16 values, -94 to -79, with 322 bytes set and 807 zeros; a miss leaves
        // -79.
        for (int i = -94; i < -78; i++) {
            bytes[321] = (byte) i;
            if (sha1Prefix(bytes) == 1975057978) {
                break;
            }
        }
        for (int i = 8; i < 30; i++) {
            bytes[322] = (byte) i;
            if (sha1Prefix(bytes) == 1263703) {
                break;
            }
        }
        for (int i = -85; i < -65; i++) {
            bytes[323] = (byte) i;
            if (sha1Prefix(bytes) == 1264830555) {
                break;
            }
        }
        // Position 324 tries 19 values, 97 to 115, with 325 bytes set and 804 zeros; a miss leaves
        // 115.
        for (int i = 97; i < 116; i++) {
            bytes[324] = (byte) i;
            if (sha1Prefix(bytes) == 805007029) {
                break;
            }
        }
        for (int i = -115; i < -96; i++) {
            bytes[325] = (byte) i;
            if (sha1Prefix(bytes) == -677716732) {
                break;
            }
        }
        for (int i = 95; i < 115; i++) {
            bytes[326] = (byte) i;
            if (sha1Prefix(bytes) == 125414693) {
                break;
            }
        }
        // Position 327 scans 9 values, 100 to 108, with 328 bytes set and 801 zeros; a miss leaves
        // 108.
        for (int i = 100; i < 109; i++) {
            bytes[327] = (byte) i;
            if (sha1Prefix(bytes) == 471864470) {
                break;
            }
        }
        for (int i = -78; i < -64; i++) {
            bytes[328] = (byte) i;
            if (sha1Prefix(bytes) == 652796461) {
                break;
            }
        }
        for (int i = -39; i < -20; i++) {
            bytes[329] = (byte) i;
            if (sha1Prefix(bytes) == -557221128) {
                break;
            }
        }
        // Position 330 has 19 values, 53 to 71, hashed with 331 chosen bytes and 798 zeros; a miss
        // leaves 71.
        for (int i = 53; i < 72; i++) {
            bytes[330] = (byte) i;
            if (sha1Prefix(bytes) == 827238421) {
                break;
            }
        }
        for (int i = 71; i < 89; i++) {
            bytes[331] = (byte) i;
            if (sha1Prefix(bytes) == 734530261) {
                break;
            }
        }
        for (int i = -15; i < 5; i++) {
            bytes[332] = (byte) i;
            if (sha1Prefix(bytes) == 975001008) {
                break;
            }
        }
        // Position 333 tries 16 values, -48 to -33, with 334 bytes set and 795 zeros; a miss
        // leaves -33.
        for (int i = -48; i < -32; i++) {
            bytes[333] = (byte) i;
            if (sha1Prefix(bytes) == -43562051) {
                break;
            }
        }
        for (int i = 8; i < 26; i++) {
            bytes[334] = (byte) i;
            if (sha1Prefix(bytes) == 1092342869) {
                break;
            }
        }
        for (int i = -118; i < -96; i++) {
            bytes[335] = (byte) i;
            if (sha1Prefix(bytes) == 897566526) {
                break;
            }
        }
        // Position 336 searches 20 values, 69 to 88, with 337 bytes set and 792 zeros; a miss
        // leaves 88.
        for (int i = 69; i < 89; i++) {
            bytes[336] = (byte) i;
            if (sha1Prefix(bytes) == -81789174) {
                break;
            }
        }
        for (int i = -85; i < -78; i++) {
            bytes[337] = (byte) i;
            if (sha1Prefix(bytes) == -1261617883) {
                break;
            }
        }
        for (int i = 43; i < 50; i++) {
            bytes[338] = (byte) i;
            if (sha1Prefix(bytes) == -715505948) {
                break;
            }
        }
        // Position 339 has 13 values, -83 to -71, with 340 bytes set and 789 zeros; a miss leaves
        // -71.
        for (int i = -83; i < -70; i++) {
            bytes[339] = (byte) i;
            if (sha1Prefix(bytes) == 1819592830) {
                break;
            }
        }
        for (int i = 1; i < 14; i++) {
            bytes[340] = (byte) i;
            if (sha1Prefix(bytes) == 2124106403) {
                break;
            }
        }
        for (int i = 3; i < 20; i++) {
            bytes[341] = (byte) i;
            if (sha1Prefix(bytes) == -2017921329) {
                break;
            }
        }
        // Position 342 tries 12 values, 48 to 59, with 343 bytes set and 786 zeros; a miss leaves
        // 59.
        for (int i = 48; i < 60; i++) {
            bytes[342] = (byte) i;
            if (sha1Prefix(bytes) == -667313849) {
                break;
            }
        }
        for (int i = 83; i < 103; i++) {
            bytes[343] = (byte) i;
            if (sha1Prefix(bytes) == 761391682) {
                break;
            }
        }
        for (int i = 47; i < 60; i++) {
            bytes[344] = (byte) i;
            if (sha1Prefix(bytes) == -2086563624) {
                break;
            }
        }
        // Position 345 covers 22 values, 94 to 115, with 346 bytes set and 783 zeros; a miss
        // leaves 115.
        for (int i = 94; i < 116; i++) {
            bytes[345] = (byte) i;
            if (sha1Prefix(bytes) == -1377917201) {
                break;
            }
        }
        for (int i = 29; i < 46; i++) {
            bytes[346] = (byte) i;
            if (sha1Prefix(bytes) == 2061585893) {
                break;
            }
        }
        for (int i = -67; i < -46; i++) {
            bytes[347] = (byte) i;
            if (sha1Prefix(bytes) == 783583878) {
                break;
            }
        }
        // Position 348 has 17 values, 4 to 20, with 349 bytes set and 780 zeros; a miss leaves 20.
        for (int i = 4; i < 21; i++) {
            bytes[348] = (byte) i;
            if (sha1Prefix(bytes) == -1108681150) {
                break;
            }
        }

        for (int i = -54; i < -48; i++) {
            bytes[349] = (byte) i;
            if (sha1Prefix(bytes) == -192253991) {
                break;
            }
        }
        for (int i = 26; i < 36; i++) {
            bytes[350] = (byte) i;
            if (sha1Prefix(bytes) == -2011277858) {
                break;
            }
        }
        // Position 351 tries 20 values, -92 to -73, with 352 bytes set and 777 zeros; a miss
        // leaves -73.
        for (int i = -92; i < -72; i++) {
            bytes[351] = (byte) i;
            if (sha1Prefix(bytes) == 1612737667) {
                break;
            }
        }
        for (int i = 76; i < 90; i++) {
            bytes[352] = (byte) i;
            if (sha1Prefix(bytes) == -284373414) {
                break;
            }
        }
        for (int i = 80; i < 94; i++) {
            bytes[353] = (byte) i;
            if (sha1Prefix(bytes) == 1436729808) {
                break;
            }
        }
        // Position 354 checks 13 values, -79 to -67, with 355 bytes set and 774 zeros; a miss
        // leaves -67.
        for (int i = -79; i < -66; i++) {
            bytes[354] = (byte) i;
            if (sha1Prefix(bytes) == -1432114010) {
                break;
            }
        }
        for (int i = -29; i < -14; i++) {
            bytes[355] = (byte) i;
            if (sha1Prefix(bytes) == -1273901272) {
                break;
            }
        }
        for (int i = -128; i < -120; i++) {
            bytes[356] = (byte) i;
            if (sha1Prefix(bytes) == -638703547) {
                break;
            }
        }
        // Position 357 has 17 values, -69 to -53, with 358 bytes set and 771 zeros; a miss leaves
        // -53.
        for (int i = -69; i < -52; i++) {
            bytes[357] = (byte) i;
            if (sha1Prefix(bytes) == 728604221) {
                break;
            }
        }
        for (int i = -56; i < -41; i++) {
            bytes[358] = (byte) i;
            if (sha1Prefix(bytes) == 1201224611) {
                break;
            }
        }
        for (int i = 46; i < 64; i++) {
            bytes[359] = (byte) i;
            if (sha1Prefix(bytes) == -1190290305) {
                break;
            }
        }
        // Position 360 scans 16 values, 17 to 32, with 361 bytes set and 768 zeros; a miss leaves
        // 32.
        for (int i = 17; i < 33; i++) {
            bytes[360] = (byte) i;
            if (sha1Prefix(bytes) == 725484926) {
                break;
            }
        }
        for (int i = 84; i < 94; i++) {
            bytes[361] = (byte) i;
            if (sha1Prefix(bytes) == 1094844313) {
                break;
            }
        }
        for (int i = 28; i < 46; i++) {
            bytes[362] = (byte) i;
            if (sha1Prefix(bytes) == 667488793) {
                break;
            }
        }
        // Position 363 tries 28 values, 34 to 61, with 364 bytes set and 765 zeros; a miss leaves
        // 61.
        for (int i = 34; i < 62; i++) {
            bytes[363] = (byte) i;
            if (sha1Prefix(bytes) == -1977100835) {
                break;
            }
        }
        for (int i = -18; i < -3; i++) {
            bytes[364] = (byte) i;
            if (sha1Prefix(bytes) == 1359527436) {
                break;
            }
        }
        for (int i = -24; i < -18; i++) {
            bytes[365] = (byte) i;
            if (sha1Prefix(bytes) == 1694824083) {
                break;
            }
        }
        // Position 366 has 22 values, 74 to 95, with 367 bytes fixed and 762 zeros; a miss leaves
        // 95.
        for (int i = 74; i < 96; i++) {
            bytes[366] = (byte) i;
            if (sha1Prefix(bytes) == -300711400) {
                break;
            }
        }
        for (int i = 91; i < 95; i++) {
            bytes[367] = (byte) i;
            if (sha1Prefix(bytes) == -1350775965) {
                break;
            }
        }
        for (int i = -128; i < -113; i++) {
            bytes[368] = (byte) i;
            if (sha1Prefix(bytes) == 1917120185) {
                break;
            }
        }
        // Position 369 tries 8 values, 101 to 108, with 370 bytes set and 759 zeros; a miss leaves
        // 108.
        for (int i = 101; i < 109; i++) {
            bytes[369] = (byte) i;
            if (sha1Prefix(bytes) == 42338977) {
                break;
            }
        }
        for (int i = -100; i < -87; i++) {
            bytes[370] = (byte) i;
            if (sha1Prefix(bytes) == 2132264395) {
                break;
            }
        }
        for (int i = 88; i < 96; i++) {
            bytes[371] = (byte) i;
            if (sha1Prefix(bytes) == 802841286) {
                break;
            }
        }
        // Position 372 scans 16 values, 34 to 49, with 373 bytes set and 756 zeros; a miss leaves
        // 49.
        for (int i = 34; i < 50; i++) {
            bytes[372] = (byte) i;
            if (sha1Prefix(bytes) == 166908474) {
                break;
            }
        }
        for (int i = -128; i < -115; i++) {
            bytes[373] = (byte) i;
            if (sha1Prefix(bytes) == 1169389394) {
                break;
            }
        }
        for (int i = 99; i < 117; i++) {
            bytes[374] = (byte) i;
            if (sha1Prefix(bytes) == 1266906743) {
                break;
            }
        }
        // Position 375 has 24 values, 65 to 88, with 376 bytes set and 753 zeros; a miss leaves
        // 88.
        for (int i = 65; i < 89; i++) {
            bytes[375] = (byte) i;
            if (sha1Prefix(bytes) == 1574238563) {
                break;
            }
        }

        for (int i = -41; i < -23; i++) {
            bytes[376] = (byte) i;
            if (sha1Prefix(bytes) == -1132855713) {
                break;
            }
        }
        for (int i = -54; i < -44; i++) {
            bytes[377] = (byte) i;
            if (sha1Prefix(bytes) == -1037340806) {
                break;
            }
        }
        // The range -74 to -73 holds one value, so position 378 always ends as -74; the comparison
        // runs but cannot choose anything else.
        for (int i = -74; i < -73; i++) {
            bytes[378] = (byte) i;
            if (sha1Prefix(bytes) == 978998719) {
                break;
            }
        }
        for (int i = 2; i < 18; i++) {
            bytes[379] = (byte) i;
            if (sha1Prefix(bytes) == -1660791589) {
                break;
            }
        }
        for (int i = 47; i < 76; i++) {
            bytes[380] = (byte) i;
            if (sha1Prefix(bytes) == -2023831681) {
                break;
            }
        }
        // Position 381 tries 13 values, 89 to 101, with 382 bytes set and 747 zeros; a miss leaves
        // 101.
        for (int i = 89; i < 102; i++) {
            bytes[381] = (byte) i;
            if (sha1Prefix(bytes) == -728000641) {
                break;
            }
        }
        for (int i = -60; i < -37; i++) {
            bytes[382] = (byte) i;
            if (sha1Prefix(bytes) == 1922219371) {
                break;
            }
        }
        for (int i = -20; i < -10; i++) {
            bytes[383] = (byte) i;
            if (sha1Prefix(bytes) == -732677016) {
                break;
            }
        }
        // Position 384 has 19 values, 6 to 24, hashing 385 set bytes and 744 zeros; a miss leaves
        // 24.
        for (int i = 6; i < 25; i++) {
            bytes[384] = (byte) i;
            if (sha1Prefix(bytes) == -1367889975) {
                break;
            }
        }
        for (int i = -39; i < -29; i++) {
            bytes[385] = (byte) i;
            if (sha1Prefix(bytes) == -334130867) {
                break;
            }
        }
        for (int i = -40; i < -23; i++) {
            bytes[386] = (byte) i;
            if (sha1Prefix(bytes) == -779130314) {
                break;
            }
        }
        // Position 387 checks 7 values, 67 to 73, with 388 bytes set and 741 zeros; a miss leaves
        // 73.
        for (int i = 67; i < 74; i++) {
            bytes[387] = (byte) i;
            if (sha1Prefix(bytes) == 146848258) {
                break;
            }
        }

        for (int i = -88; i < -74; i++) {
            bytes[388] = (byte) i;
            if (sha1Prefix(bytes) == 1087798074) {
                break;
            }
        }
        for (int i = -102; i < -92; i++) {
            bytes[389] = (byte) i;
            if (sha1Prefix(bytes) == 964151276) {
                break;
            }
        }
        // Position 390 tries 23 values, -121 to -99, with 391 bytes set and 738 zeros; a miss
        // leaves -99.
        for (int i = -121; i < -98; i++) {
            bytes[390] = (byte) i;
            if (sha1Prefix(bytes) == 1989088498) {
                break;
            }
        }
        for (int i = 54; i < 59; i++) {
            bytes[391] = (byte) i;
            if (sha1Prefix(bytes) == 732670342) {
                break;
            }
        }

        for (int i = -45; i < -26; i++) {
            bytes[392] = (byte) i;
            if (sha1Prefix(bytes) == -1590396695) {
                break;
            }
        }
        // Position 393 has 13 values, 92 to 104, with 394 bytes set and 735 zeros; a miss leaves
        // 104.
        for (int i = 92; i < 105; i++) {
            bytes[393] = (byte) i;
            if (sha1Prefix(bytes) == -12703510) {
                break;
            }
        }
        for (int i = 21; i < 33; i++) {
            bytes[394] = (byte) i;
            if (sha1Prefix(bytes) == -353122291) {
                break;
            }
        }
        for (int i = -118; i < -98; i++) {
            bytes[395] = (byte) i;
            if (sha1Prefix(bytes) == -872372364) {
                break;
            }
        }
        // Position 396 scans 18 values, -39 to -22, with 397 bytes set and 732 zeros; a miss
        // leaves -22.
        for (int i = -39; i < -21; i++) {
            bytes[396] = (byte) i;
            if (sha1Prefix(bytes) == 1635249713) {
                break;
            }
        }
        for (int i = -107; i < -90; i++) {
            bytes[397] = (byte) i;
            if (sha1Prefix(bytes) == -604839144) {
                break;
            }
        }
        for (int i = -67; i < -52; i++) {
            bytes[398] = (byte) i;
            if (sha1Prefix(bytes) == -1730143529) {
                break;
            }
        }
        // Position 399 tries 15 values, 18 to 32, with 400 bytes set and 729 zeros; a miss leaves
        // 32.
        for (int i = 18; i < 33; i++) {
            bytes[399] = (byte) i;
            if (sha1Prefix(bytes) == -2057277182) {
                break;
            }
        }
        for (int i = -115; i < -95; i++) {
            bytes[400] = (byte) i;
            if (sha1Prefix(bytes) == -404129063) {
                break;
            }
        }
        for (int i = 22; i < 31; i++) {
            bytes[401] = (byte) i;
            if (sha1Prefix(bytes) == -1532593534) {
                break;
            }
        }

        // Position 402 has 10 values, 10 to 19, with 403 bytes set and 726 zeros; a miss leaves
        // 19.
        for (int i = 10; i < 20; i++) {
            bytes[402] = (byte) i;
            if (sha1Prefix(bytes) == 1147219827) {
                break;
            }
        }
        for (int i = -74; i < -55; i++) {
            bytes[403] = (byte) i;
            if (sha1Prefix(bytes) == -1874446333) {
                break;
            }
        }
        for (int i = -38; i < -30; i++) {
            bytes[404] = (byte) i;
            if (sha1Prefix(bytes) == 2039635272) {
                break;
            }
        }
        // Position 405 checks 6 values, -86 to -81, with 406 bytes set and 723 zeros; a miss
        // leaves -81.
        for (int i = -86; i < -80; i++) {
            bytes[405] = (byte) i;
            if (sha1Prefix(bytes) == 1352724890) {
                break;
            }
        }
        for (int i = -95; i < -74; i++) {
            bytes[406] = (byte) i;
            if (sha1Prefix(bytes) == 330163676) {
                break;
            }
        }
        for (int i = 36; i < 45; i++) {
            bytes[407] = (byte) i;
            if (sha1Prefix(bytes) == -98622492) {
                break;
            }
        }
        // Position 408 tries 19 values, 42 to 60, with 409 bytes set and 720 zeros; a miss leaves
        // 60.
        for (int i = 42; i < 61; i++) {
            bytes[408] = (byte) i;
            if (sha1Prefix(bytes) == 513882795) {
                break;
            }
        }
        for (int i = 38; i < 68; i++) {
            bytes[409] = (byte) i;
            if (sha1Prefix(bytes) == -1175434691) {
                break;
            }
        }
        for (int i = 86; i < 105; i++) {
            bytes[410] = (byte) i;
            if (sha1Prefix(bytes) == -1939878847) {
                break;
            }
        }
        // Position 411 has 21 values, -103 to -83, with 412 bytes set and 717 zeros; a miss leaves
        // -83.
        for (int i = -103; i < -82; i++) {
            bytes[411] = (byte) i;
            if (sha1Prefix(bytes) == 215943192) {
                break;
            }
        }
        for (int i = 106; i < 128; i++) {
            bytes[412] = (byte) i;
            if (sha1Prefix(bytes) == 1323351217) {
                break;
            }
        }
        for (int i = 67; i < 85; i++) {
            bytes[413] = (byte) i;
            if (sha1Prefix(bytes) == -1317961223) {
                break;
            }
        }
        // Position 414 scans 11 values, 23 to 33, with 415 bytes set and 714 zeros; a miss leaves
        // 33.
        for (int i = 23; i < 34; i++) {
            bytes[414] = (byte) i;
            if (sha1Prefix(bytes) == -980360776) {
                break;
            }
        }
        for (int i = 50; i < 70; i++) {
            bytes[415] = (byte) i;
            if (sha1Prefix(bytes) == -702807629) {
                break;
            }
        }
        for (int i = 13; i < 19; i++) {
            bytes[416] = (byte) i;
            if (sha1Prefix(bytes) == 533461532) {
                break;
            }
        }
        // Position 417 tries 16 values, 86 to 101, with 418 bytes set and 711 zeros; a miss leaves
        // 101.
        for (int i = 86; i < 102; i++) {
            bytes[417] = (byte) i;
            if (sha1Prefix(bytes) == 123366446) {
                break;
            }
        }
        for (int i = -25; i < -9; i++) {
            bytes[418] = (byte) i;
            if (sha1Prefix(bytes) == -979404133) {
                break;
            }
        }
        for (int i = -20; i < -2; i++) {
            bytes[419] = (byte) i;
            if (sha1Prefix(bytes) == 253816773) {
                break;
            }
        }
        // Position 420 has 27 values, -125 to -99, with 421 bytes set and 708 zeros; a miss leaves
        // -99.
        for (int i = -125; i < -98; i++) {
            bytes[420] = (byte) i;
            if (sha1Prefix(bytes) == -368051049) {
                break;
            }
        }
        for (int i = -128; i < -111; i++) {
            bytes[421] = (byte) i;
            if (sha1Prefix(bytes) == -1448438643) {
                break;
            }
        }
        for (int i = 107; i < 116; i++) {
            bytes[422] = (byte) i;
            if (sha1Prefix(bytes) == -2130584524) {
                break;
            }
        }
        // Only -107 lies in this range, so position 423 is always -107 whatever the digest gives.
        for (int i = -107; i < -106; i++) {
            bytes[423] = (byte) i;
            if (sha1Prefix(bytes) == -556324007) {
                break;
            }
        }
        for (int i = -34; i < -9; i++) {
            bytes[424] = (byte) i;
            if (sha1Prefix(bytes) == 511999834) {
                break;
            }
        }
        for (int i = -1; i < 15; i++) {
            bytes[425] = (byte) i;
            if (sha1Prefix(bytes) == -101369547) {
                break;
            }
        }
        // Position 426 tries 6 values, 93 to 98, with 427 bytes set and 702 zeros; a miss leaves
        // 98.
        for (int i = 93; i < 99; i++) {
            bytes[426] = (byte) i;
            if (sha1Prefix(bytes) == 1575543705) {
                break;
            }
        }
        for (int i = -32; i < -12; i++) {
            bytes[427] = (byte) i;
            if (sha1Prefix(bytes) == -782596427) {
                break;
            }
        }
        for (int i = -16; i < -2; i++) {
            bytes[428] = (byte) i;
            if (sha1Prefix(bytes) == -214152699) {
                break;
            }
        }
        // Position 429 has 10 values, -76 to -67, with 430 bytes set and 699 zeros; a miss leaves
        // -67.
        for (int i = -76; i < -66; i++) {
            bytes[429] = (byte) i;
            if (sha1Prefix(bytes) == 1595483214) {
                break;
            }
        }
        for (int i = -66; i < -58; i++) {
            bytes[430] = (byte) i;
            if (sha1Prefix(bytes) == 1788040576) {
                break;
            }
        }
        for (int i = 109; i < 128; i++) {
            bytes[431] = (byte) i;
            if (sha1Prefix(bytes) == -1886322973) {
                break;
            }
        }
        // Position 432 scans 16 values, 15 to 30, with 433 bytes set and 696 zeros; a miss leaves
        // 30.
        for (int i = 15; i < 31; i++) {
            bytes[432] = (byte) i;
            if (sha1Prefix(bytes) == -982341055) {
                break;
            }
        }
        for (int i = 56; i < 73; i++) {
            bytes[433] = (byte) i;
            if (sha1Prefix(bytes) == 621379859) {
                break;
            }
        }
        for (int i = 61; i < 78; i++) {
            bytes[434] = (byte) i;
            if (sha1Prefix(bytes) == -1141894575) {
                break;
            }
        }
        // Position 435 tries 12 values, 29 to 40, with 436 bytes set and 693 zeros; a miss leaves
        // 40.
        for (int i = 29; i < 41; i++) {
            bytes[435] = (byte) i;
            if (sha1Prefix(bytes) == -443121144) {
                break;
            }
        }
        for (int i = 85; i < 100; i++) {
            bytes[436] = (byte) i;
            if (sha1Prefix(bytes) == 485324795) {
                break;
            }
        }
        for (int i = -123; i < -116; i++) {
            bytes[437] = (byte) i;
            if (sha1Prefix(bytes) == 1423186381) {
                break;
            }
        }
        // Position 438 has 26 values, -125 to -100, with 439 bytes set and 690 zeros; a miss
        // leaves -100.
        for (int i = -125; i < -99; i++) {
            bytes[438] = (byte) i;
            if (sha1Prefix(bytes) == 2048254577) {
                break;
            }
        }
        for (int i = 30; i < 42; i++) {
            bytes[439] = (byte) i;
            if (sha1Prefix(bytes) == -1091631711) {
                break;
            }
        }
        for (int i = 14; i < 21; i++) {
            bytes[440] = (byte) i;
            if (sha1Prefix(bytes) == 269131185) {
                break;
            }
        }
        // Position 441 checks 21 values, -91 to -71, with 442 bytes set and 687 zeros; a miss
        // leaves -71.
        for (int i = -91; i < -70; i++) {
            bytes[441] = (byte) i;
            if (sha1Prefix(bytes) == -856484850) {
                break;
            }
        }
        for (int i = 115; i < 124; i++) {
            bytes[442] = (byte) i;
            if (sha1Prefix(bytes) == -494787163) {
                break;
            }
        }
        for (int i = 1; i < 22; i++) {
            bytes[443] = (byte) i;
            if (sha1Prefix(bytes) == 1948742151) {
                break;
            }
        }
        // Position 444 tries 14 values, 12 to 25, with 445 bytes set and 684 zeros; a miss leaves
        // 25.
        for (int i = 12; i < 26; i++) {
            bytes[444] = (byte) i;
            if (sha1Prefix(bytes) == 1249356092) {
                break;
            }
        }
        for (int i = -69; i < -59; i++) {
            bytes[445] = (byte) i;
            if (sha1Prefix(bytes) == -844596885) {
                break;
            }
        }
        for (int i = -24; i < -7; i++) {
            bytes[446] = (byte) i;
            if (sha1Prefix(bytes) == -96779179) {
                break;
            }
        }
        // Position 447 has 17 values, -80 to -64, with 448 bytes set and 681 zeros; a miss leaves
        // -64.
        for (int i = -80; i < -63; i++) {
            bytes[447] = (byte) i;
            if (sha1Prefix(bytes) == -873517726) {
                break;
            }
        }
        for (int i = -87; i < -79; i++) {
            bytes[448] = (byte) i;
            if (sha1Prefix(bytes) == 378246909) {
                break;
            }
        }
        for (int i = -115; i < -90; i++) {
            bytes[449] = (byte) i;
            if (sha1Prefix(bytes) == 2035575360) {
                break;
            }
        }
        // Position 450 scans 24 values, 59 to 82, with 451 bytes set and 678 zeros; a miss leaves
        // 82.
        for (int i = 59; i < 83; i++) {
            bytes[450] = (byte) i;
            if (sha1Prefix(bytes) == 353531592) {
                break;
            }
        }
        for (int i = 106; i < 127; i++) {
            bytes[451] = (byte) i;
            if (sha1Prefix(bytes) == 732604201) {
                break;
            }
        }
        for (int i = 81; i < 103; i++) {
            bytes[452] = (byte) i;
            if (sha1Prefix(bytes) == 227755463) {
                break;
            }
        }
        // Position 453 tries 7 values, 6 to 12, with 454 bytes set and 675 zeros; a miss leaves
        // 12.
        for (int i = 6; i < 13; i++) {
            bytes[453] = (byte) i;
            if (sha1Prefix(bytes) == 1026496082) {
                break;
            }
        }
        for (int i = -70; i < -60; i++) {
            bytes[454] = (byte) i;
            if (sha1Prefix(bytes) == -472272547) {
                break;
            }
        }
        for (int i = -64; i < -43; i++) {
            bytes[455] = (byte) i;
            if (sha1Prefix(bytes) == 1103301292) {
                break;
            }
        }
        // Position 456 has 19 values, -56 to -38, with 457 bytes set and 672 zeros; a miss leaves
        // -38.
        for (int i = -56; i < -37; i++) {
            bytes[456] = (byte) i;
            if (sha1Prefix(bytes) == 1837193197) {
                break;
            }
        }
        for (int i = -84; i < -67; i++) {
            bytes[457] = (byte) i;
            if (sha1Prefix(bytes) == 1964537964) {
                break;
            }
        }
        for (int i = -116; i < -101; i++) {
            bytes[458] = (byte) i;
            if (sha1Prefix(bytes) == 349196631) {
                break;
            }
        }
        // Position 459 tries 26 values, 94 to 119, with 460 bytes set and 669 zeros; a miss leaves
        // 119.
        for (int i = 94; i < 120; i++) {
            bytes[459] = (byte) i;
            if (sha1Prefix(bytes) == 1854118888) {
                break;
            }
        }
        for (int i = -128; i < -122; i++) {
            bytes[460] = (byte) i;
            if (sha1Prefix(bytes) == -123716425) {
                break;
            }
        }
        for (int i = -22; i < -8; i++) {
            bytes[461] = (byte) i;
            if (sha1Prefix(bytes) == -1370680044) {
                break;
            }
        }
        // Position 462 checks 27 values, -102 to -76, with 463 bytes set and 666 zeros; a miss
        // leaves -76.
        for (int i = -102; i < -75; i++) {
            bytes[462] = (byte) i;
            if (sha1Prefix(bytes) == 322016860) {
                break;
            }
        }
        for (int i = 89; i < 107; i++) {
            bytes[463] = (byte) i;
            if (sha1Prefix(bytes) == 2023948154) {
                break;
            }
        }

        for (int i = 32; i < 55; i++) {
            bytes[464] = (byte) i;
            if (sha1Prefix(bytes) == 1322716573) {
                break;
            }
        }
        // Position 465 has 13 values, -91 to -79, with 466 bytes set and 663 zeros; a miss leaves
        // -79.
        for (int i = -91; i < -78; i++) {
            bytes[465] = (byte) i;
            if (sha1Prefix(bytes) == 1205303364) {
                break;
            }
        }
        for (int i = 105; i < 128; i++) {
            bytes[466] = (byte) i;
            if (sha1Prefix(bytes) == 538550763) {
                break;
            }
        }
        for (int i = -46; i < -26; i++) {
            bytes[467] = (byte) i;
            if (sha1Prefix(bytes) == -701381375) {
                break;
            }
        }

        // Position 468 tries 8 values, 75 to 82, with 469 bytes set and 660 zeros; a miss leaves
        // 82.
        for (int i = 75; i < 83; i++) {
            bytes[468] = (byte) i;
            if (sha1Prefix(bytes) == -1754732478) {
                break;
            }
        }
        for (int i = -33; i < -11; i++) {
            bytes[469] = (byte) i;
            if (sha1Prefix(bytes) == -1017719484) {
                break;
            }
        }
        for (int i = -66; i < -54; i++) {
            bytes[470] = (byte) i;
            if (sha1Prefix(bytes) == 194583776) {
                break;
            }
        }
        // Position 471 scans 19 values, 90 to 108, with 472 bytes set and 657 zeros; a miss leaves
        // 108.
        for (int i = 90; i < 109; i++) {
            bytes[471] = (byte) i;
            if (sha1Prefix(bytes) == 293580579) {
                break;
            }
        }
        for (int i = -60; i < -51; i++) {
            bytes[472] = (byte) i;
            if (sha1Prefix(bytes) == -315678024) {
                break;
            }
        }
        for (int i = 47; i < 68; i++) {
            bytes[473] = (byte) i;
            if (sha1Prefix(bytes) == -1011871716) {
                break;
            }
        }
        // Position 474 has 7 values, -106 to -100, with 475 bytes set and 654 zeros; a miss leaves
        // -100.
        for (int i = -106; i < -99; i++) {
            bytes[474] = (byte) i;
            if (sha1Prefix(bytes) == -1985980232) {
                break;
            }
        }
        for (int i = 102; i < 121; i++) {
            bytes[475] = (byte) i;
            if (sha1Prefix(bytes) == 1468099318) {
                break;
            }
        }
        for (int i = 5; i < 26; i++) {
            bytes[476] = (byte) i;
            if (sha1Prefix(bytes) == -1502176543) {
                break;
            }
        }
        // Position 477 tries 14 values, 58 to 71, with 478 bytes set and 651 zeros; a miss leaves
        // 71.
        for (int i = 58; i < 72; i++) {
            bytes[477] = (byte) i;
            if (sha1Prefix(bytes) == 585201433) {
                break;
            }
        }
        for (int i = -42; i < -22; i++) {
            bytes[478] = (byte) i;
            if (sha1Prefix(bytes) == 2060647222) {
                break;
            }
        }
        for (int i = -80; i < -64; i++) {
            bytes[479] = (byte) i;
            if (sha1Prefix(bytes) == -242747641) {
                break;
            }
        }

        // Position 480 checks 22 values, -90 to -69, with 481 bytes set and 648 zeros; a miss
        // leaves -69.
        for (int i = -90; i < -68; i++) {
            bytes[480] = (byte) i;
            if (sha1Prefix(bytes) == -891741794) {
                break;
            }
        }
        for (int i = 7; i < 26; i++) {
            bytes[481] = (byte) i;
            if (sha1Prefix(bytes) == 1520964960) {
                break;
            }
        }
        for (int i = -83; i < -74; i++) {
            bytes[482] = (byte) i;
            if (sha1Prefix(bytes) == 526642057) {
                break;
            }
        }
        // Position 483 has 5 values, 41 to 45, with 484 bytes set and 645 zeros; a miss leaves 45.
        for (int i = 41; i < 46; i++) {
            bytes[483] = (byte) i;
            if (sha1Prefix(bytes) == 1225701325) {
                break;
            }
        }
        for (int i = 87; i < 111; i++) {
            bytes[484] = (byte) i;
            if (sha1Prefix(bytes) == 1487936684) {
                break;
            }
        }
        for (int i = 54; i < 72; i++) {
            bytes[485] = (byte) i;
            if (sha1Prefix(bytes) == 506451554) {
                break;
            }
        }
        // Position 486 starts at the byte minimum and tries 7 values, -128 to -122, with 487 bytes
        // set and 642 zeros.
        for (int i = -128; i < -121; i++) {
            bytes[486] = (byte) i;
            if (sha1Prefix(bytes) == 1551517841) {
                break;
            }
        }
        for (int i = -57; i < -41; i++) {
            bytes[487] = (byte) i;
            if (sha1Prefix(bytes) == -1345955504) {
                break;
            }
        }
        for (int i = 6; i < 29; i++) {
            bytes[488] = (byte) i;
            if (sha1Prefix(bytes) == -1033968388) {
                break;
            }
        }
        // Position 489 tries 15 values, -21 to -7, with 490 bytes set and 639 zeros; a miss leaves
        // -7.
        for (int i = -21; i < -6; i++) {
            bytes[489] = (byte) i;
            if (sha1Prefix(bytes) == 1271467541) {
                break;
            }
        }
        for (int i = -66; i < -57; i++) {
            bytes[490] = (byte) i;
            if (sha1Prefix(bytes) == 1872302871) {
                break;
            }
        }
        for (int i = 74; i < 94; i++) {
            bytes[491] = (byte) i;
            if (sha1Prefix(bytes) == -2011851506) {
                break;
            }
        }
        // Position 492 has 19 values, -35 to -17, with 493 bytes set and 636 zeros; a miss leaves
        // -17.
        for (int i = -35; i < -16; i++) {
            bytes[492] = (byte) i;
            if (sha1Prefix(bytes) == -821126061) {
                break;
            }
        }

        for (int i = -34; i < -14; i++) {
            bytes[493] = (byte) i;
            if (sha1Prefix(bytes) == -579641207) {
                break;
            }
        }
        for (int i = 68; i < 81; i++) {
            bytes[494] = (byte) i;
            if (sha1Prefix(bytes) == 633574490) {
                break;
            }
        }
        // Position 495 runs 13 values from 115 up to 127, the byte maximum, with 496 bytes set and
        // 633 zeros.
        for (int i = 115; i < 128; i++) {
            bytes[495] = (byte) i;
            if (sha1Prefix(bytes) == -1816727657) {
                break;
            }
        }
        for (int i = 35; i < 59; i++) {
            bytes[496] = (byte) i;
            if (sha1Prefix(bytes) == 826307966) {
                break;
            }
        }
        for (int i = -74; i < -53; i++) {
            bytes[497] = (byte) i;
            if (sha1Prefix(bytes) == -968894670) {
                break;
            }
        }
        // Position 498 tries 12 values, -108 to -97, with 499 bytes set and 630 zeros; a miss
        // leaves -97.
        for (int i = -108; i < -96; i++) {
            bytes[498] = (byte) i;
            if (sha1Prefix(bytes) == -1473227876) {
                break;
            }
        }
        for (int i = 17; i < 30; i++) {
            bytes[499] = (byte) i;
            if (sha1Prefix(bytes) == -127033783) {
                break;
            }
        }
        for (int i = -57; i < -47; i++) {
            bytes[500] = (byte) i;
            if (sha1Prefix(bytes) == -1975414228) {
                break;
            }
        }
        // Position 501 has 20 values, -84 to -65, with 502 bytes set and 627 zeros; a miss leaves
        // -65.
        for (int i = -84; i < -64; i++) {
            bytes[501] = (byte) i;
            if (sha1Prefix(bytes) == 1846399667) {
                break;
            }
        }
        for (int i = -19; i < -12; i++) {
            bytes[502] = (byte) i;
            if (sha1Prefix(bytes) == -1389614138) {
                break;
            }
        }
        for (int i = -75; i < -68; i++) {
            bytes[503] = (byte) i;
            if (sha1Prefix(bytes) == 1203236372) {
                break;
            }
        }
        // Position 504 checks 4 values, 45 to 48, with 505 bytes set and 624 zeros; a miss leaves
        // 48.
        for (int i = 45; i < 49; i++) {
            bytes[504] = (byte) i;
            if (sha1Prefix(bytes) == 1494323725) {
                break;
            }
        }
        for (int i = 54; i < 68; i++) {
            bytes[505] = (byte) i;
            if (sha1Prefix(bytes) == -2047863000) {
                break;
            }
        }
        for (int i = 118; i < 128; i++) {
            bytes[506] = (byte) i;
            if (sha1Prefix(bytes) == 1031068561) {
                break;
            }
        }

        // Position 507 tries 5 values, -32 to -28, with 508 bytes set and 621 zeros; a miss leaves
        // -28.
        for (int i = -32; i < -27; i++) {
            bytes[507] = (byte) i;
            if (sha1Prefix(bytes) == -899074140) {
                break;
            }
        }
        for (int i = -63; i < -41; i++) {
            bytes[508] = (byte) i;
            if (sha1Prefix(bytes) == 350706107) {
                break;
            }
        }
        for (int i = -70; i < -56; i++) {
            bytes[509] = (byte) i;
            if (sha1Prefix(bytes) == -59168239) {
                break;
            }
        }
        // Position 510 has 27 values, -74 to -48, with 511 bytes set and 618 zeros; a miss leaves
        // -48.
        for (int i = -74; i < -47; i++) {
            bytes[510] = (byte) i;
            if (sha1Prefix(bytes) == -57256734) {
                break;
            }
        }
        for (int i = 10; i < 33; i++) {
            bytes[511] = (byte) i;
            if (sha1Prefix(bytes) == -1298344514) {
                break;
            }
        }
        for (int i = -37; i < -12; i++) {
            bytes[512] = (byte) i;
            if (sha1Prefix(bytes) == -229154615) {
                break;
            }
        }
        // Position 513 scans 16 values, -34 to -19, with 514 bytes set and 615 zeros; a miss
        // leaves -19.
        for (int i = -34; i < -18; i++) {
            bytes[513] = (byte) i;
            if (sha1Prefix(bytes) == -1538129241) {
                break;
            }
        }
        for (int i = 19; i < 37; i++) {
            bytes[514] = (byte) i;
            if (sha1Prefix(bytes) == 1389108822) {
                break;
            }
        }
        for (int i = -53; i < -45; i++) {
            bytes[515] = (byte) i;
            if (sha1Prefix(bytes) == 1286797724) {
                break;
            }
        }

        // Position 516 tries 13 values, 102 to 114, with 517 bytes set and 612 zeros; a miss
        // leaves 114.
        for (int i = 102; i < 115; i++) {
            bytes[516] = (byte) i;
            if (sha1Prefix(bytes) == 1328948910) {
                break;
            }
        }
        for (int i = -3; i < 8; i++) {
            bytes[517] = (byte) i;
            if (sha1Prefix(bytes) == 1753960234) {
                break;
            }
        }
        for (int i = 77; i < 86; i++) {
            bytes[518] = (byte) i;
            if (sha1Prefix(bytes) == 437400002) {
                break;
            }
        }
        // Position 519 has 10 values, -41 to -32, with 520 bytes set and 609 zeros; a miss leaves
        // -32.
        for (int i = -41; i < -31; i++) {
            bytes[519] = (byte) i;
            if (sha1Prefix(bytes) == 1140419883) {
                break;
            }
        }

        for (int i = -96; i < -77; i++) {
            bytes[520] = (byte) i;
            if (sha1Prefix(bytes) == 1391871472) {
                break;
            }
        }
        for (int i = -112; i < -100; i++) {
            bytes[521] = (byte) i;
            if (sha1Prefix(bytes) == 1369693313) {
                break;
            }
        }
        // Position 522 starts at -128 and tries 17 values up to -112, with 523 bytes set and 606
        // zeros.
        for (int i = -128; i < -111; i++) {
            bytes[522] = (byte) i;
            if (sha1Prefix(bytes) == -994378053) {
                break;
            }
        }
        for (int i = -6; i < 12; i++) {
            bytes[523] = (byte) i;
            if (sha1Prefix(bytes) == 405228470) {
                break;
            }
        }
        for (int i = 59; i < 77; i++) {
            bytes[524] = (byte) i;
            if (sha1Prefix(bytes) == 852681903) {
                break;
            }
        }
        // Position 525 tries 13 values, -43 to -31, with 526 bytes set and 603 zeros; a miss
        // leaves -31.
        for (int i = -43; i < -30; i++) {
            bytes[525] = (byte) i;
            if (sha1Prefix(bytes) == 1892625640) {
                break;
            }
        }
        for (int i = -48; i < -39; i++) {
            bytes[526] = (byte) i;
            if (sha1Prefix(bytes) == 1208424180) {
                break;
            }
        }
        for (int i = -66; i < -59; i++) {
            bytes[527] = (byte) i;
            if (sha1Prefix(bytes) == 1058748256) {
                break;
            }
        }
        for (int i = -4; i < 2; i++) {
            bytes[528] = (byte) i;
            if (sha1Prefix(bytes) == 1058748256) {
                break;
            }
        }
        for (int i = 111; i < 128; i++) {
            bytes[529] = (byte) i;
            if (sha1Prefix(bytes) == -1526144863) {
                break;
            }
        }
        for (int i = 52; i < 71; i++) {
            bytes[530] = (byte) i;
            if (sha1Prefix(bytes) == -915307025) {
                break;
            }
        }
        // Position 531 has 21 values from -128 to -108, with 532 bytes set and 597 zeros; a miss
        // leaves -108.
        for (int i = -128; i < -107; i++) {
            bytes[531] = (byte) i;
            if (sha1Prefix(bytes) == 1701776101) {
                break;
            }
        }
        for (int i = -5; i < 2; i++) {
            bytes[532] = (byte) i;
            if (sha1Prefix(bytes) == -679160157) {
                break;
            }
        }
        for (int i = 81; i < 97; i++) {
            bytes[533] = (byte) i;
            if (sha1Prefix(bytes) == -2140682623) {
                break;
            }
        }
        // Position 534 tries 9 values, -25 to -17, with 535 bytes set and 594 zeros; a miss leaves
        // -17.
        for (int i = -25; i < -16; i++) {
            bytes[534] = (byte) i;
            if (sha1Prefix(bytes) == -108830641) {
                break;
            }
        }
        for (int i = -105; i < -96; i++) {
            bytes[535] = (byte) i;
            if (sha1Prefix(bytes) == 510275120) {
                break;
            }
        }
        for (int i = 12; i < 19; i++) {
            bytes[536] = (byte) i;
            if (sha1Prefix(bytes) == -1305890100) {
                break;
            }
        }
        // Position 537 has 12 values, -37 to -26, with 538 bytes set and 591 zeros; a miss leaves
        // -26.
        for (int i = -37; i < -25; i++) {
            bytes[537] = (byte) i;
            if (sha1Prefix(bytes) == 780417185) {
                break;
            }
        }
        for (int i = -34; i < -15; i++) {
            bytes[538] = (byte) i;
            if (sha1Prefix(bytes) == -877249662) {
                break;
            }
        }
        for (int i = 102; i < 124; i++) {
            bytes[539] = (byte) i;
            if (sha1Prefix(bytes) == 230364049) {
                break;
            }
        }
        // Position 540 scans 19 values, -26 to -8, with 541 bytes set and 588 zeros; a miss leaves
        // -8.
        for (int i = -26; i < -7; i++) {
            bytes[540] = (byte) i;
            if (sha1Prefix(bytes) == -414328766) {
                break;
            }
        }

        for (int i = -30; i < -11; i++) {
            bytes[541] = (byte) i;
            if (sha1Prefix(bytes) == 630389283) {
                break;
            }
        }
        for (int i = 102; i < 121; i++) {
            bytes[542] = (byte) i;
            if (sha1Prefix(bytes) == -1774495093) {
                break;
            }
        }
        // Position 543 tries 15 values, -125 to -111, with 544 bytes set and 585 zeros; a miss
        // leaves -111.
        for (int i = -125; i < -110; i++) {
            bytes[543] = (byte) i;
            if (sha1Prefix(bytes) == 407275964) {
                break;
            }
        }
        for (int i = 86; i < 96; i++) {
            bytes[544] = (byte) i;
            if (sha1Prefix(bytes) == 766193673) {
                break;
            }
        }
        for (int i = 94; i < 107; i++) {
            bytes[545] = (byte) i;
            if (sha1Prefix(bytes) == -1969557711) {
                break;
            }
        }
        // Position 546 has 13 values, 115 to 127, the last being the largest byte, with 547 bytes
        // set and 582 zeros.
        for (int i = 115; i < 128; i++) {
            bytes[546] = (byte) i;
            if (sha1Prefix(bytes) == 262701520) {
                break;
            }
        }
        for (int i = 16; i < 27; i++) {
            bytes[547] = (byte) i;
            if (sha1Prefix(bytes) == 1904303157) {
                break;
            }
        }
        for (int i = -89; i < -65; i++) {
            bytes[548] = (byte) i;
            if (sha1Prefix(bytes) == -2026428213) {
                break;
            }
        }

        // Position 549 tries 15 values, -123 to -109, with 550 bytes set and 579 zeros; a miss
        // leaves -109.
        for (int i = -123; i < -108; i++) {
            bytes[549] = (byte) i;
            if (sha1Prefix(bytes) == -1099714203) {
                break;
            }
        }
        for (int i = -18; i < 11; i++) {
            bytes[550] = (byte) i;
            if (sha1Prefix(bytes) == -2015704286) {
                break;
            }
        }
        for (int i = 26; i < 50; i++) {
            bytes[551] = (byte) i;
            if (sha1Prefix(bytes) == -1817483167) {
                break;
            }
        }
        // Position 552 checks 20 values, 24 to 43, with 553 bytes set and 576 zeros; a miss leaves
        // 43.
        for (int i = 24; i < 44; i++) {
            bytes[552] = (byte) i;
            if (sha1Prefix(bytes) == 2091691179) {
                break;
            }
        }
        for (int i = 0; i < 26; i++) {
            bytes[553] = (byte) i;
            if (sha1Prefix(bytes) == -1142849234) {
                break;
            }
        }
        for (int i = 27; i < 41; i++) {
            bytes[554] = (byte) i;
            if (sha1Prefix(bytes) == -266496420) {
                break;
            }
        }
        // Position 555 has 5 values, -64 to -60, with 556 bytes set and 573 zeros; a miss leaves
        // -60.
        for (int i = -64; i < -59; i++) {
            bytes[555] = (byte) i;
            if (sha1Prefix(bytes) == 1189416678) {
                break;
            }
        }
        for (int i = 28; i < 38; i++) {
            bytes[556] = (byte) i;
            if (sha1Prefix(bytes) == 710564405) {
                break;
            }
        }
        for (int i = 13; i < 29; i++) {
            bytes[557] = (byte) i;
            if (sha1Prefix(bytes) == 2051024572) {
                break;
            }
        }
        // Position 558 tries 13 values, -73 to -61, with 559 bytes set and 570 zeros; a miss
        // leaves -61.
        for (int i = -73; i < -60; i++) {
            bytes[558] = (byte) i;
            if (sha1Prefix(bytes) == -1510803019) {
                break;
            }
        }
        for (int i = 101; i < 111; i++) {
            bytes[559] = (byte) i;
            if (sha1Prefix(bytes) == -1477873196) {
                break;
            }
        }
        for (int i = 16; i < 40; i++) {
            bytes[560] = (byte) i;
            if (sha1Prefix(bytes) == 199420565) {
                break;
            }
        }
        // Position 561 scans 20 values, -90 to -71, with 562 bytes set and 567 zeros; a miss
        // leaves -71.
        for (int i = -90; i < -70; i++) {
            bytes[561] = (byte) i;
            if (sha1Prefix(bytes) == -2112983457) {
                break;
            }
        }
        for (int i = 110; i < 120; i++) {
            bytes[562] = (byte) i;
            if (sha1Prefix(bytes) == -918848350) {
                break;
            }
        }

        for (int i = 95; i < 108; i++) {
            bytes[563] = (byte) i;
            if (sha1Prefix(bytes) == -26241216) {
                break;
            }
        }
        // Position 564 has 18 values, -92 to -75, with 565 bytes set and 564 zeros, the two counts
        // now nearly equal; a miss leaves -75.
        for (int i = -92; i < -74; i++) {
            bytes[564] = (byte) i;
            if (sha1Prefix(bytes) == 204176780) {
                break;
            }
        }
        for (int i = -71; i < -52; i++) {
            bytes[565] = (byte) i;
            if (sha1Prefix(bytes) == 1695185935) {
                break;
            }
        }
        for (int i = -62; i < -49; i++) {
            bytes[566] = (byte) i;
            if (sha1Prefix(bytes) == -47697174) {
                break;
            }
        }
        // Position 567 tries 4 values, -72 to -69, with 568 bytes set and 561 zeros, so chosen
        // bytes now outnumber the zero tail.
        for (int i = -72; i < -68; i++) {
            bytes[567] = (byte) i;
            if (sha1Prefix(bytes) == -1039690198) {
                break;
            }
        }
        for (int i = 63; i < 82; i++) {
            bytes[568] = (byte) i;
            if (sha1Prefix(bytes) == 116553032) {
                break;
            }
        }
        for (int i = 24; i < 49; i++) {
            bytes[569] = (byte) i;
            if (sha1Prefix(bytes) == -2039551072) {
                break;
            }
        }
        // Position 570 checks 13 values, -90 to -78, with 571 bytes set and 558 zeros; a miss
        // leaves -78.
        for (int i = -90; i < -77; i++) {
            bytes[570] = (byte) i;
            if (sha1Prefix(bytes) == -1515766979) {
                break;
            }
        }
        for (int i = -75; i < -62; i++) {
            bytes[571] = (byte) i;
            if (sha1Prefix(bytes) == 1797970645) {
                break;
            }
        }
        for (int i = 14; i < 26; i++) {
            bytes[572] = (byte) i;
            if (sha1Prefix(bytes) == -111738549) {
                break;
            }
        }
        // Position 573 has 3 values, -74, -73 and -72, with 574 bytes set and 555 zeros; a miss
        // leaves -72.
        for (int i = -74; i < -71; i++) {
            bytes[573] = (byte) i;
            if (sha1Prefix(bytes) == -1622235192) {
                break;
            }
        }
        for (int i = -76; i < -63; i++) {
            bytes[574] = (byte) i;
            if (sha1Prefix(bytes) == 987075276) {
                break;
            }
        }
        for (int i = 58; i < 64; i++) {
            bytes[575] = (byte) i;
            if (sha1Prefix(bytes) == -2068918372) {
                break;
            }
        }
        // Position 576 tries 18 values, -58 to -41, with 577 bytes set and 552 zeros; a miss
        // leaves -41.
        for (int i = -58; i < -40; i++) {
            bytes[576] = (byte) i;
            if (sha1Prefix(bytes) == 1752204822) {
                break;
            }
        }
        for (int i = -42; i < -27; i++) {
            bytes[577] = (byte) i;
            if (sha1Prefix(bytes) == -1988664216) {
                break;
            }
        }
        for (int i = -70; i < -44; i++) {
            bytes[578] = (byte) i;
            if (sha1Prefix(bytes) == 221752693) {
                break;
            }
        }
        // Position 579 runs 22 values from 106 up to 127, with 580 bytes set and 549 zeros.
        for (int i = 106; i < 128; i++) {
            bytes[579] = (byte) i;
            if (sha1Prefix(bytes) == 65199986) {
                break;
            }
        }
        for (int i = 64; i < 89; i++) {
            bytes[580] = (byte) i;
            if (sha1Prefix(bytes) == 324912703) {
                break;
            }
        }
        for (int i = 45; i < 67; i++) {
            bytes[581] = (byte) i;
            if (sha1Prefix(bytes) == -657654946) {
                break;
            }
        }
        // Position 582 has 15 values, 70 to 84, with 583 bytes set and 546 zeros; a miss leaves
        // 84.
        for (int i = 70; i < 85; i++) {
            bytes[582] = (byte) i;
            if (sha1Prefix(bytes) == -1891532010) {
                break;
            }
        }
        for (int i = -118; i < -102; i++) {
            bytes[583] = (byte) i;
            if (sha1Prefix(bytes) == -413321745) {
                break;
            }
        }
        for (int i = -21; i < -1; i++) {
            bytes[584] = (byte) i;
            if (sha1Prefix(bytes) == 1767725661) {
                break;
            }
        }


        // Position 585 tries 15 values, 111 to 125, with 586 bytes set and 543 zeros; a miss
        // leaves 125.
        for (int i = 111; i < 126; i++) {
            bytes[585] = (byte) i;
            if (sha1Prefix(bytes) == 662936063) {
                break;
            }
        }
        for (int i = 105; i < 121; i++) {
            bytes[586] = (byte) i;
            if (sha1Prefix(bytes) == -418820146) {
                break;
            }
        }
        for (int i = -121; i < -101; i++) {
            bytes[587] = (byte) i;
            if (sha1Prefix(bytes) == 120989983) {
                break;
            }
        }

        // Position 588 checks 11 values, -27 to -17, with 589 bytes set and 540 zeros; a miss
        // leaves -17.
        for (int i = -27; i < -16; i++) {
            bytes[588] = (byte) i;
            if (sha1Prefix(bytes) == -753619679) {
                break;
            }
        }
        for (int i = -70; i < -49; i++) {
            bytes[589] = (byte) i;
            if (sha1Prefix(bytes) == 1335090649) {
                break;
            }
        }
        for (int i = 100; i < 113; i++) {
            bytes[590] = (byte) i;
            if (sha1Prefix(bytes) == -65736226) {
                break;
            }
        }
        // Position 591 has 22 values, -38 to -17, with 592 bytes set and 537 zeros; a miss leaves
        // -17.
        for (int i = -38; i < -16; i++) {
            bytes[591] = (byte) i;
            if (sha1Prefix(bytes) == -306661195) {
                break;
            }
        }
        for (int i = -90; i < -76; i++) {
            bytes[592] = (byte) i;
            if (sha1Prefix(bytes) == -1861966588) {
                break;
            }
        }
        for (int i = 76; i < 91; i++) {
            bytes[593] = (byte) i;
            if (sha1Prefix(bytes) == 850509676) {
                break;
            }
        }
        // Position 594 has two candidates, -16 and -15; -15 is written whenever -16 fails.
        for (int i = -16; i < -14; i++) {
            bytes[594] = (byte) i;
            if (sha1Prefix(bytes) == 115068438) {
                break;
            }
        }
        for (int i = -7; i < 19; i++) {
            bytes[595] = (byte) i;
            if (sha1Prefix(bytes) == -769096324) {
                break;
            }
        }
        for (int i = -64; i < -55; i++) {
            bytes[596] = (byte) i;
            if (sha1Prefix(bytes) == 1112105058) {
                break;
            }
        }
        // Position 597 tries 7 values, 12 to 18, with 598 bytes set and 531 zeros; a miss leaves
        // 18.
        for (int i = 12; i < 19; i++) {
            bytes[597] = (byte) i;
            if (sha1Prefix(bytes) == -628235024) {
                break;
            }
        }
        for (int i = 7; i < 21; i++) {
            bytes[598] = (byte) i;
            if (sha1Prefix(bytes) == 395601685) {
                break;
            }
        }

        for (int i = 35; i < 53; i++) {
            bytes[599] = (byte) i;
            if (sha1Prefix(bytes) == 1801058632) {
                break;
            }
        }
        // Position 600 has 17 values, -88 to -72, with 601 bytes set and 528 zeros; a miss leaves
        // -72.
        for (int i = -88; i < -71; i++) {
            bytes[600] = (byte) i;
            if (sha1Prefix(bytes) == -732460956) {
                break;
            }
        }

        for (int i = 75; i < 96; i++) {
            bytes[601] = (byte) i;
            if (sha1Prefix(bytes) == 17631149) {
                break;
            }
        }
        for (int i = -128; i < -117; i++) {
            bytes[602] = (byte) i;
            if (sha1Prefix(bytes) == -24462948) {
                break;
            }
        }
        // Position 603 tries 10 values, -39 to -30, with 604 bytes set and 525 zeros; a miss
        // leaves -30.
        for (int i = -39; i < -29; i++) {
            bytes[603] = (byte) i;
            if (sha1Prefix(bytes) == 2076038563) {
                break;
            }
        }
        for (int i = -10; i < -1; i++) {
            bytes[604] = (byte) i;
            if (sha1Prefix(bytes) == 383876100) {
                break;
            }
        }
        for (int i = 89; i < 100; i++) {
            bytes[605] = (byte) i;
            if (sha1Prefix(bytes) == 1080531368) {
                break;
            }
        }
        // Position 606 spans zero with 21 values, -16 to 4, and 607 bytes set and 522 zeros; a
        // miss leaves 4.
        for (int i = -16; i < 5; i++) {
            bytes[606] = (byte) i;
            if (sha1Prefix(bytes) == -490915926) {
                break;
            }
        }
        for (int i = 108; i < 128; i++) {
            bytes[607] = (byte) i;
            if (sha1Prefix(bytes) == 2020235173) {
                break;
            }
        }
        for (int i = -15; i < 1; i++) {
            bytes[608] = (byte) i;
            if (sha1Prefix(bytes) == -1292180397) {
                break;
            }
        }
        // Position 609 has 14 values, -56 to -43, with 610 bytes set and 519 zeros; a miss leaves
        // -43.
        for (int i = -56; i < -42; i++) {
            bytes[609] = (byte) i;
            if (sha1Prefix(bytes) == 391549636) {
                break;
            }
        }
        for (int i = -61; i < -36; i++) {
            bytes[610] = (byte) i;
            if (sha1Prefix(bytes) == -38109437) {
                break;
            }
        }
        for (int i = 25; i < 35; i++) {
            bytes[611] = (byte) i;
            if (sha1Prefix(bytes) == -1134558875) {
                break;
            }
        }
        // Position 612 tries 16 values, -112 to -97, with 613 bytes set and 516 zeros; a miss
        // leaves -97.
        for (int i = -112; i < -96; i++) {
            bytes[612] = (byte) i;
            if (sha1Prefix(bytes) == 809241851) {
                break;
            }
        }
        for (int i = -93; i < -79; i++) {
            bytes[613] = (byte) i;
            if (sha1Prefix(bytes) == -1285674103) {
                break;
            }
        }
        for (int i = -122; i < -109; i++) {
            bytes[614] = (byte) i;
            if (sha1Prefix(bytes) == -381717205) {
                break;
            }
        }

        // Position 615 checks 5 values, 70 to 74, with 616 bytes set and 513 zeros; a miss leaves
        // 74.
        for (int i = 70; i < 75; i++) {
            bytes[615] = (byte) i;
            if (sha1Prefix(bytes) == -1927134030) {
                break;
            }
        }
        for (int i = 77; i < 83; i++) {
            bytes[616] = (byte) i;
            if (sha1Prefix(bytes) == 1902787106) {
                break;
            }
        }
        for (int i = -109; i < -88; i++) {
            bytes[617] = (byte) i;
            if (sha1Prefix(bytes) == 1704229155) {
                break;
            }
        }
        // Position 618 has 20 values from -128 to -109, with 619 bytes set and 510 zeros; a miss
        // leaves -109.
        for (int i = -128; i < -108; i++) {
            bytes[618] = (byte) i;
            if (sha1Prefix(bytes) == -712635551) {
                break;
            }
        }
        for (int i = -43; i < -21; i++) {
            bytes[619] = (byte) i;
            if (sha1Prefix(bytes) == -495542250) {
                break;
            }
        }
        for (int i = -30; i < -9; i++) {
            bytes[620] = (byte) i;
            if (sha1Prefix(bytes) == 936072039) {
                break;
            }
        }
        // Position 621 tries 22 values, -115 to -94, with 622 bytes set and 507 zeros; a miss
        // leaves -94.
        for (int i = -115; i < -93; i++) {
            bytes[621] = (byte) i;
            if (sha1Prefix(bytes) == -1706612763) {
                break;
            }
        }
        for (int i = 23; i < 42; i++) {
            bytes[622] = (byte) i;
            if (sha1Prefix(bytes) == -528429739) {
                break;
            }
        }
        for (int i = -21; i < -2; i++) {
            bytes[623] = (byte) i;
            if (sha1Prefix(bytes) == 281677184) {
                break;
            }
        }
        // Position 624 scans 15 values, -96 to -82, with 625 bytes set and 504 zeros; a miss
        // leaves -82.
        for (int i = -96; i < -81; i++) {
            bytes[624] = (byte) i;
            if (sha1Prefix(bytes) == 885482414) {
                break;
            }
        }
        for (int i = 29; i < 55; i++) {
            bytes[625] = (byte) i;
            if (sha1Prefix(bytes) == -2079188245) {
                break;
            }
        }
        for (int i = -46; i < -35; i++) {
            bytes[626] = (byte) i;
            if (sha1Prefix(bytes) == 795246083) {
                break;
            }
        }
        // Position 627 has 18 values, -85 to -68, with 628 bytes set and 501 zeros; a miss leaves
        // -68.
        for (int i = -85; i < -67; i++) {
            bytes[627] = (byte) i;
            if (sha1Prefix(bytes) == 1876026772) {
                break;
            }
        }
        for (int i = 45; i < 56; i++) {
            bytes[628] = (byte) i;
            if (sha1Prefix(bytes) == -741841115) {
                break;
            }
        }
        for (int i = -49; i < -38; i++) {
            bytes[629] = (byte) i;
            if (sha1Prefix(bytes) == 1527800361) {
                break;
            }
        }
        // Position 630 tries 23 values, 90 to 112, with 631 bytes set and 498 zeros; a miss leaves
        // 112.
        for (int i = 90; i < 113; i++) {
            bytes[630] = (byte) i;
            if (sha1Prefix(bytes) == 12461012) {
                break;
            }
        }
        for (int i = -91; i < -79; i++) {
            bytes[631] = (byte) i;
            if (sha1Prefix(bytes) == 935130295) {
                break;
            }
        }
        for (int i = -22; i < 3; i++) {
            bytes[632] = (byte) i;
            if (sha1Prefix(bytes) == 563746915) {
                break;
            }
        }
        // Position 633 checks 11 values, -117 to -107, with 634 bytes set and 495 zeros; a miss
        // leaves -107.
        for (int i = -117; i < -106; i++) {
            bytes[633] = (byte) i;
            if (sha1Prefix(bytes) == 1605155688) {
                break;
            }
        }
        for (int i = 86; i < 100; i++) {
            bytes[634] = (byte) i;
            if (sha1Prefix(bytes) == -1755067700) {
                break;
            }
        }
        for (int i = -77; i < -64; i++) {
            bytes[635] = (byte) i;
            if (sha1Prefix(bytes) == -905875266) {
                break;
            }
        }
        // Position 636 has 25 values, -35 to -11, with 637 bytes set and 492 zeros; a miss leaves
        // -11.
        for (int i = -35; i < -10; i++) {
            bytes[636] = (byte) i;
            if (sha1Prefix(bytes) == 1749909528) {
                break;
            }
        }
        for (int i = -100; i < -80; i++) {
            bytes[637] = (byte) i;
            if (sha1Prefix(bytes) == 1659223379) {
                break;
            }
        }
        for (int i = 75; i < 97; i++) {
            bytes[638] = (byte) i;
            if (sha1Prefix(bytes) == -804672869) {
                break;
            }
        }
        // Position 639 tries 17 values, 10 to 26, with 640 bytes set and 489 zeros; a miss leaves
        // 26.
        for (int i = 10; i < 27; i++) {
            bytes[639] = (byte) i;
            if (sha1Prefix(bytes) == -64368304) {
                break;
            }
        }
        for (int i = -93; i < -79; i++) {
            bytes[640] = (byte) i;
            if (sha1Prefix(bytes) == -314427810) {
                break;
            }
        }
        for (int i = 20; i < 37; i++) {
            bytes[641] = (byte) i;
            if (sha1Prefix(bytes) == 1532664270) {
                break;
            }
        }
        // Position 642 scans 15 values, 31 to 45, with 643 bytes set and 486 zeros; a miss leaves
        // 45.
        for (int i = 31; i < 46; i++) {
            bytes[642] = (byte) i;
            if (sha1Prefix(bytes) == -874959708) {
                break;
            }
        }
        for (int i = -122; i < -113; i++) {
            bytes[643] = (byte) i;
            if (sha1Prefix(bytes) == -781770901) {
                break;
            }
        }
        for (int i = 69; i < 73; i++) {
            bytes[644] = (byte) i;
            if (sha1Prefix(bytes) == -322522344) {
                break;
            }
        }
        // Position 645 has 22 values, -96 to -75, with 646 bytes set and 483 zeros; a miss leaves
        // -75.
        for (int i = -96; i < -74; i++) {
            bytes[645] = (byte) i;
            if (sha1Prefix(bytes) == -475325434) {
                break;
            }
        }

        for (int i = -19; i < 6; i++) {
            bytes[646] = (byte) i;
            if (sha1Prefix(bytes) == -274960361) {
                break;
            }
        }
        for (int i = -128; i < -122; i++) {
            bytes[647] = (byte) i;
            if (sha1Prefix(bytes) == -1069766722) {
                break;
            }
        }
        // Position 648 starts at -128 and tries 17 values up to -112, with 649 bytes set and 480
        // zeros.
        for (int i = -128; i < -111; i++) {
            bytes[648] = (byte) i;
            if (sha1Prefix(bytes) == -800231258) {
                break;
            }
        }
        for (int i = -112; i < -87; i++) {
            bytes[649] = (byte) i;
            if (sha1Prefix(bytes) == -1922709475) {
                break;
            }
        }
        for (int i = 38; i < 49; i++) {
            bytes[650] = (byte) i;
            if (sha1Prefix(bytes) == -904403194) {
                break;
            }
        }
        // Position 651 tries 14 values, -37 to -24, with 652 bytes set and 477 zeros; a miss
        // leaves -24.
        for (int i = -37; i < -23; i++) {
            bytes[651] = (byte) i;
            if (sha1Prefix(bytes) == -13400342) {
                break;
            }
        }
        for (int i = -105; i < -76; i++) {
            bytes[652] = (byte) i;
            if (sha1Prefix(bytes) == -67300862) {
                break;
            }
        }
        for (int i = -84; i < -80; i++) {
            bytes[653] = (byte) i;
            if (sha1Prefix(bytes) == -1048206692) {
                break;
            }
        }
        // Position 654 has 11 values, -43 to -33, with 655 bytes set and 474 zeros; a miss leaves
        // -33.
        for (int i = -43; i < -32; i++) {
            bytes[654] = (byte) i;
            if (sha1Prefix(bytes) == -1033882768) {
                break;
            }
        }
        for (int i = -127; i < -113; i++) {
            bytes[655] = (byte) i;
            if (sha1Prefix(bytes) == -1103498719) {
                break;
            }
        }
        for (int i = 113; i < 128; i++) {
            bytes[656] = (byte) i;
            if (sha1Prefix(bytes) == 1626162410) {
                break;
            }
        }
        // Position 657 checks 24 values, -82 to -59, with 658 bytes set and 471 zeros; a miss
        // leaves -59.
        for (int i = -82; i < -58; i++) {
            bytes[657] = (byte) i;
            if (sha1Prefix(bytes) == -773120953) {
                break;
            }
        }
        for (int i = 45; i < 66; i++) {
            bytes[658] = (byte) i;
            if (sha1Prefix(bytes) == 389743569) {
                break;
            }
        }
        for (int i = -128; i < -116; i++) {
            bytes[659] = (byte) i;
            if (sha1Prefix(bytes) == 1583598304) {
                break;
            }
        }
        // Position 660 tries 10 values, -104 to -95, with 661 bytes set and 468 zeros; a miss
        // leaves -95.
        for (int i = -104; i < -94; i++) {
            bytes[660] = (byte) i;
            if (sha1Prefix(bytes) == 1151917600) {
                break;
            }
        }
        for (int i = 91; i < 101; i++) {
            bytes[661] = (byte) i;
            if (sha1Prefix(bytes) == -1011134660) {
                break;
            }
        }

        for (int i = 1; i < 20; i++) {
            bytes[662] = (byte) i;
            if (sha1Prefix(bytes) == 1257885166) {
                break;
            }
        }
        // Position 663 has 22 values, 85 to 106, with 664 bytes set and 465 zeros; a miss leaves
        // 106.
        for (int i = 85; i < 107; i++) {
            bytes[663] = (byte) i;
            if (sha1Prefix(bytes) == 837931798) {
                break;
            }
        }
        for (int i = 58; i < 82; i++) {
            bytes[664] = (byte) i;
            if (sha1Prefix(bytes) == -1376704227) {
                break;
            }
        }
        for (int i = -108; i < -81; i++) {
            bytes[665] = (byte) i;
            if (sha1Prefix(bytes) == 59457403) {
                break;
            }
        }
        // Position 666 tries 6 values, -103 to -98, with 667 bytes set and 462 zeros; a miss
        // leaves -98.
        for (int i = -103; i < -97; i++) {
            bytes[666] = (byte) i;
            if (sha1Prefix(bytes) == -529163476) {
                break;
            }
        }
        for (int i = 73; i < 87; i++) {
            bytes[667] = (byte) i;
            if (sha1Prefix(bytes) == 1459787685) {
                break;
            }
        }
        for (int i = -84; i < -79; i++) {
            bytes[668] = (byte) i;
            if (sha1Prefix(bytes) == 1843812242) {
                break;
            }
        }
        // Position 669 scans 25 values, -81 to -57, with 670 bytes set and 459 zeros; a miss
        // leaves -57.
        for (int i = -81; i < -56; i++) {
            bytes[669] = (byte) i;
            if (sha1Prefix(bytes) == 529283505) {
                break;
            }
        }
        for (int i = -48; i < -28; i++) {
            bytes[670] = (byte) i;
            if (sha1Prefix(bytes) == -547248805) {
                break;
            }
        }
        for (int i = 98; i < 110; i++) {
            bytes[671] = (byte) i;
            if (sha1Prefix(bytes) == 1456983583) {
                break;
            }
        }
        // Position 672 has 18 values, -2 to 15, crossing zero, with 673 bytes set and 456 zeros; a
        // miss leaves 15.
        for (int i = -2; i < 16; i++) {
            bytes[672] = (byte) i;
            if (sha1Prefix(bytes) == 46683171) {
                break;
            }
        }
        for (int i = -79; i < -63; i++) {
            bytes[673] = (byte) i;
            if (sha1Prefix(bytes) == -266122213) {
                break;
            }
        }
        for (int i = 22; i < 42; i++) {
            bytes[674] = (byte) i;
            if (sha1Prefix(bytes) == 742373454) {
                break;
            }
        }
        // Position 675 tries 13 values, -92 to -80, with 676 bytes set and 453 zeros; a miss
        // leaves -80.
        for (int i = -92; i < -79; i++) {
            bytes[675] = (byte) i;
            if (sha1Prefix(bytes) == 1247940274) {
                break;
            }
        }

        for (int i = -107; i < -83; i++) {
            bytes[676] = (byte) i;
            if (sha1Prefix(bytes) == -1870787615) {
                break;
            }
        }
        for (int i = 97; i < 112; i++) {
            bytes[677] = (byte) i;
            if (sha1Prefix(bytes) == -262033751) {
                break;
            }
        }
        // Position 678 checks 15 values, -43 to -29, with 679 bytes set and 450 zeros; a miss
        // leaves -29.
        for (int i = -43; i < -28; i++) {
            bytes[678] = (byte) i;
            if (sha1Prefix(bytes) == 356946203) {
                break;
            }
        }
        for (int i = 38; i < 54; i++) {
            bytes[679] = (byte) i;
            if (sha1Prefix(bytes) == -1254205284) {
                break;
            }
        }
        for (int i = -43; i < -36; i++) {
            bytes[680] = (byte) i;
            if (sha1Prefix(bytes) == -1467722407) {
                break;
            }
        }
        // Position 681 has 17 values, -20 to -4, with 682 bytes set and 447 zeros; a miss leaves
        // -4.
        for (int i = -20; i < -3; i++) {
            bytes[681] = (byte) i;
            if (sha1Prefix(bytes) == 1791121655) {
                break;
            }
        }
        for (int i = 62; i < 78; i++) {
            bytes[682] = (byte) i;
            if (sha1Prefix(bytes) == 1325487217) {
                break;
            }
        }
        for (int i = 104; i < 119; i++) {
            bytes[683] = (byte) i;
            if (sha1Prefix(bytes) == 669866369) {
                break;
            }
        }
        // Position 684 tries 19 values, -68 to -50, with 685 bytes set and 444 zeros; a miss
        // leaves -50.
        for (int i = -68; i < -49; i++) {
            bytes[684] = (byte) i;
            if (sha1Prefix(bytes) == 2114385288) {
                break;
            }
        }
        for (int i = -106; i < -85; i++) {
            bytes[685] = (byte) i;
            if (sha1Prefix(bytes) == 1173957378) {
                break;
            }
        }
        for (int i = -18; i < 6; i++) {
            bytes[686] = (byte) i;
            if (sha1Prefix(bytes) == 1486423312) {
                break;
            }
        }
        // Position 687 tries 5 values, 7 to 11, with 688 bytes set and 441 zeros; a miss leaves
        // 11.
        for (int i = 7; i < 12; i++) {
            bytes[687] = (byte) i;
            if (sha1Prefix(bytes) == 157654254) {
                break;
            }
        }
        for (int i = -38; i < -26; i++) {
            bytes[688] = (byte) i;
            if (sha1Prefix(bytes) == 562902396) {
                break;
            }
        }
        for (int i = 5; i < 29; i++) {
            bytes[689] = (byte) i;
            if (sha1Prefix(bytes) == -427534213) {
                break;
            }
        }
        // Position 690 has 27 values, -12 to 14, with 691 bytes set and 438 zeros; a miss leaves
        // 14.
        for (int i = -12; i < 15; i++) {
            bytes[690] = (byte) i;
            if (sha1Prefix(bytes) == 586225355) {
                break;
            }
        }
        for (int i = -30; i < -13; i++) {
            bytes[691] = (byte) i;
            if (sha1Prefix(bytes) == -1184010798) {
                break;
            }
        }
        for (int i = 37; i < 49; i++) {
            bytes[692] = (byte) i;
            if (sha1Prefix(bytes) == -575469220) {
                break;
            }
        }
        // Position 693 scans 20 values, 3 to 22, with 694 bytes set and 435 zeros; a miss leaves
        // 22.
        for (int i = 3; i < 23; i++) {
            bytes[693] = (byte) i;
            if (sha1Prefix(bytes) == 822971292) {
                break;
            }
        }
        for (int i = -14; i < -2; i++) {
            bytes[694] = (byte) i;
            if (sha1Prefix(bytes) == 716641652) {
                break;
            }
        }

        for (int i = -14; i < -9; i++) {
            bytes[695] = (byte) i;
            if (sha1Prefix(bytes) == -760994943) {
                break;
            }
        }

        // Position 696 tries 30 values, -29 to 0. Because 0 comes last, a miss leaves the byte at
        // 0, the same value it held before the loop; 697 bytes are set and 432 zeros follow.
        for (int i = -29; i < 1; i++) {
            bytes[696] = (byte) i;
            if (sha1Prefix(bytes) == 1726421072) {
                break;
            }
        }
        for (int i = 68; i < 85; i++) {
            bytes[697] = (byte) i;
            if (sha1Prefix(bytes) == -863574815) {
                break;
            }
        }
        for (int i = 20; i < 37; i++) {
            bytes[698] = (byte) i;
            if (sha1Prefix(bytes) == 1546547561) {
                break;
            }
        }
        // Position 699 has 18 values, 46 to 63, with 700 bytes set and 429 zeros; a miss leaves
        // 63.
        for (int i = 46; i < 64; i++) {
            bytes[699] = (byte) i;
            if (sha1Prefix(bytes) == -158237879) {
                break;
            }
        }
        for (int i = -45; i < -29; i++) {
            bytes[700] = (byte) i;
            if (sha1Prefix(bytes) == 1317407027) {
                break;
            }
        }
        for (int i = -17; i < 5; i++) {
            bytes[701] = (byte) i;
            if (sha1Prefix(bytes) == 1911037018) {
                break;
            }
        }
        // Position 702 tries 21 values, -5 to 15, with 703 bytes set and 426 zeros; a miss leaves
        // 15.
        for (int i = -5; i < 16; i++) {
            bytes[702] = (byte) i;
            if (sha1Prefix(bytes) == -162993492) {
                break;
            }
        }
        for (int i = 57; i < 71; i++) {
            bytes[703] = (byte) i;
            if (sha1Prefix(bytes) == 1963077300) {
                break;
            }
        }
        for (int i = -6; i < 11; i++) {
            bytes[704] = (byte) i;
            if (sha1Prefix(bytes) == 1963077300) {
                break;
            }
        }
        // Position 705 checks 6 values, -22 to -17, with 706 bytes set and 423 zeros; a miss
        // leaves -17.
        for (int i = -22; i < -16; i++) {
            bytes[705] = (byte) i;
            if (sha1Prefix(bytes) == 151198207) {
                break;
            }
        }
        for (int i = 72; i < 84; i++) {
            bytes[706] = (byte) i;
            if (sha1Prefix(bytes) == 262684023) {
                break;
            }
        }
        for (int i = -115; i < -93; i++) {
            bytes[707] = (byte) i;
            if (sha1Prefix(bytes) == 473487551) {
                break;
            }
        }
        // Position 708 has 11 values, -87 to -77, with 709 bytes set and 420 zeros; a miss leaves
        // -77.
        for (int i = -87; i < -76; i++) {
            bytes[708] = (byte) i;
            if (sha1Prefix(bytes) == 2076697664) {
                break;
            }
        }
        for (int i = -62; i < -38; i++) {
            bytes[709] = (byte) i;
            if (sha1Prefix(bytes) == 1262763998) {
                break;
            }
        }
        for (int i = -119; i < -97; i++) {
            bytes[710] = (byte) i;
            if (sha1Prefix(bytes) == -90474158) {
                break;
            }
        }
        // Position 711 has two candidates, 78 and 79, with 712 bytes set and 417 zeros; 79 is
        // written whenever 78 fails.
        for (int i = 78; i < 80; i++) {
            bytes[711] = (byte) i;
            if (sha1Prefix(bytes) == 1882601802) {
                break;
            }
        }
        for (int i = 81; i < 99; i++) {
            bytes[712] = (byte) i;
            if (sha1Prefix(bytes) == -73001600) {
                break;
            }
        }
        for (int i = -88; i < -72; i++) {
            bytes[713] = (byte) i;
            if (sha1Prefix(bytes) == 694299473) {
                break;
            }
        }
        // Position 714 tries 25 values, -108 to -84, with 715 bytes set and 414 zeros; a miss
        // leaves -84.
        for (int i = -108; i < -83; i++) {
            bytes[714] = (byte) i;
            if (sha1Prefix(bytes) == 1439066182) {
                break;
            }
        }

        for (int i = -65; i < -48; i++) {
            bytes[715] = (byte) i;
            if (sha1Prefix(bytes) == -349434316) {
                break;
            }
        }
        for (int i = 53; i < 75; i++) {
            bytes[716] = (byte) i;
            if (sha1Prefix(bytes) == -511228816) {
                break;
            }
        }
        // Position 717 has 24 values, -26 to -3, with 718 bytes set and 411 zeros; a miss leaves
        // -3.
        for (int i = -26; i < -2; i++) {
            bytes[717] = (byte) i;
            if (sha1Prefix(bytes) == -603230091) {
                break;
            }
        }
        for (int i = 15; i < 33; i++) {
            bytes[718] = (byte) i;
            if (sha1Prefix(bytes) == -250226911) {
                break;
            }
        }
        for (int i = 59; i < 82; i++) {
            bytes[719] = (byte) i;
            if (sha1Prefix(bytes) == -1044802197) {
                break;
            }
        }
        // Position 720 scans 12 values, -46 to -35, with 721 bytes set and 408 zeros; a miss
        // leaves -35.
        for (int i = -46; i < -34; i++) {
            bytes[720] = (byte) i;
            if (sha1Prefix(bytes) == 1698541424) {
                break;
            }
        }


        for (int i = 1; i < 24; i++) {
            bytes[721] = (byte) i;
            if (sha1Prefix(bytes) == 925346456) {
                break;
            }
        }
        for (int i = 17; i < 27; i++) {
            bytes[722] = (byte) i;
            if (sha1Prefix(bytes) == 1711308136) {
                break;
            }
        }
        // Position 723 tries 9 values, 82 to 90, with 724 bytes set and 405 zeros; a miss leaves
        // 90.
        for (int i = 82; i < 91; i++) {
            bytes[723] = (byte) i;
            if (sha1Prefix(bytes) == -1307727693) {
                break;
            }
        }
        for (int i = 110; i < 125; i++) {
            bytes[724] = (byte) i;
            if (sha1Prefix(bytes) == 768462427) {
                break;
            }
        }
        for (int i = -128; i < -107; i++) {
            bytes[725] = (byte) i;
            if (sha1Prefix(bytes) == -61708800) {
                break;
            }
        }
        // Position 726 has 8 values, -8 to -1, with 727 bytes set and 402 zeros; a miss leaves -1.
        for (int i = -8; i < 0; i++) {
            bytes[726] = (byte) i;
            if (sha1Prefix(bytes) == 1686899452) {
                break;
            }
        }
        for (int i = 30; i < 52; i++) {
            bytes[727] = (byte) i;
            if (sha1Prefix(bytes) == -1197352763) {
                break;
            }
        }
        for (int i = 93; i < 102; i++) {
            bytes[728] = (byte) i;
            if (sha1Prefix(bytes) == -913136795) {
                break;
            }
        }
        // Position 729 tries 18 values, 4 to 21, with 730 bytes set and 399 zeros; a miss leaves
        // 21.
        for (int i = 4; i < 22; i++) {
            bytes[729] = (byte) i;
            if (sha1Prefix(bytes) == -1781341528) {
                break;
            }
        }
        for (int i = -65; i < -50; i++) {
            bytes[730] = (byte) i;
            if (sha1Prefix(bytes) == 20424069) {
                break;
            }
        }
        for (int i = -99; i < -84; i++) {
            bytes[731] = (byte) i;
            if (sha1Prefix(bytes) == 1429362986) {
                break;
            }
        }
        // Position 732 checks 11 values, -62 to -52, with 733 bytes set and 396 zeros; a miss
        // leaves -52.
        for (int i = -62; i < -51; i++) {
            bytes[732] = (byte) i;
            if (sha1Prefix(bytes) == 1074734040) {
                break;
            }
        }
        for (int i = -41; i < -23; i++) {
            bytes[733] = (byte) i;
            if (sha1Prefix(bytes) == -929169035) {
                break;
            }
        }
        for (int i = -104; i < -73; i++) {
            bytes[734] = (byte) i;
            if (sha1Prefix(bytes) == 970286670) {
                break;
            }
        }
        // Position 735 has 13 values, -99 to -87, with 736 bytes set and 393 zeros; a miss leaves
        // -87.
        for (int i = -99; i < -86; i++) {
            bytes[735] = (byte) i;
            if (sha1Prefix(bytes) == 2053608838) {
                break;
            }
        }
        for (int i = 47; i < 63; i++) {
            bytes[736] = (byte) i;
            if (sha1Prefix(bytes) == -1182158010) {
                break;
            }
        }
        for (int i = -50; i < -30; i++) {
            bytes[737] = (byte) i;
            if (sha1Prefix(bytes) == -418912308) {
                break;
            }
        }
        // Position 738 tries 12 values, 34 to 45, with 739 bytes set and 390 zeros; a miss leaves
        // 45.
        for (int i = 34; i < 46; i++) {
            bytes[738] = (byte) i;
            if (sha1Prefix(bytes) == -651737217) {
                break;
            }
        }
        for (int i = 30; i < 42; i++) {
            bytes[739] = (byte) i;
            if (sha1Prefix(bytes) == 211575926) {
                break;
            }
        }

        for (int i = -128; i < -115; i++) {
            bytes[740] = (byte) i;
            if (sha1Prefix(bytes) == -1439069782) {
                break;
            }
        }
        // Position 741 scans 19 values, 80 to 98, with 742 bytes set and 387 zeros; a miss leaves
        // 98.
        for (int i = 80; i < 99; i++) {
            bytes[741] = (byte) i;
            if (sha1Prefix(bytes) == 2143981807) {
                break;
            }
        }
        for (int i = -14; i < 13; i++) {
            bytes[742] = (byte) i;
            if (sha1Prefix(bytes) == -859411492) {
                break;
            }
        }
        for (int i = -112; i < -98; i++) {
            bytes[743] = (byte) i;
            if (sha1Prefix(bytes) == -846189688) {
                break;
            }
        }
        // Position 744 has 23 values, 97 to 119, with 745 bytes set and 384 zeros; a miss leaves
        // 119.
        for (int i = 97; i < 120; i++) {
            bytes[744] = (byte) i;
            if (sha1Prefix(bytes) == 1077807295) {
                break;
            }
        }
        for (int i = -95; i < -89; i++) {
            bytes[745] = (byte) i;
            if (sha1Prefix(bytes) == -202121989) {
                break;
            }
        }
        for (int i = -99; i < -85; i++) {
            bytes[746] = (byte) i;
            if (sha1Prefix(bytes) == -914079149) {
                break;
            }
        }

        // Position 747 tries 15 values, -105 to -91, with 748 bytes set and 381 zeros; a miss
        // leaves -91.
        for (int i = -105; i < -90; i++) {
            bytes[747] = (byte) i;
            if (sha1Prefix(bytes) == 536272247) {
                break;
            }
        }
        for (int i = -122; i < -103; i++) {
            bytes[748] = (byte) i;
            if (sha1Prefix(bytes) == -1044647516) {
                break;
            }
        }
        for (int i = -70; i < -55; i++) {
            bytes[749] = (byte) i;
            if (sha1Prefix(bytes) == 683699717) {
                break;
            }
        }
        // Position 750 checks 15 values, -92 to -78, with 751 bytes set and 378 zeros; a miss
        // leaves -78.
        for (int i = -92; i < -77; i++) {
            bytes[750] = (byte) i;
            if (sha1Prefix(bytes) == -493031550) {
                break;
            }
        }
        for (int i = 31; i < 47; i++) {
            bytes[751] = (byte) i;
            if (sha1Prefix(bytes) == -1856940782) {
                break;
            }
        }
        for (int i = 30; i < 52; i++) {
            bytes[752] = (byte) i;
            if (sha1Prefix(bytes) == -786865840) {
                break;
            }
        }
        // Position 753 has 14 values, 12 to 25, with 754 bytes set and 375 zeros; a miss leaves
        // 25.
        for (int i = 12; i < 26; i++) {
            bytes[753] = (byte) i;
            if (sha1Prefix(bytes) == -1794922598) {
                break;
            }
        }
        for (int i = 54; i < 77; i++) {
            bytes[754] = (byte) i;
            if (sha1Prefix(bytes) == 12922660) {
                break;
            }
        }

        for (int i = -87; i < -73; i++) {
            bytes[755] = (byte) i;
            if (sha1Prefix(bytes) == -1169654000) {
                break;
            }
        }
        // Position 756 tries 13 values, -75 to -63, with 757 bytes set and 372 zeros; a miss
        // leaves -63.
        for (int i = -75; i < -62; i++) {
            bytes[756] = (byte) i;
            if (sha1Prefix(bytes) == 796168785) {
                break;
            }
        }

        for (int i = 104; i < 117; i++) {
            bytes[757] = (byte) i;
            if (sha1Prefix(bytes) == -1398786412) {
                break;
            }
        }
        for (int i = -9; i < 0; i++) {
            bytes[758] = (byte) i;
            if (sha1Prefix(bytes) == 994283280) {
                break;
            }
        }
        // Position 759 tries 10 values, 33 to 42, with 760 bytes set and 369 zeros; a miss leaves
        // 42.
        for (int i = 33; i < 43; i++) {
            bytes[759] = (byte) i;
            if (sha1Prefix(bytes) == 1196795012) {
                break;
            }
        }
        for (int i = 24; i < 42; i++) {
            bytes[760] = (byte) i;
            if (sha1Prefix(bytes) == -621014487) {
                break;
            }
        }
        for (int i = 65; i < 91; i++) {
            bytes[761] = (byte) i;
            if (sha1Prefix(bytes) == 1973494493) {
                break;
            }
        }
        // Position 762 has 12 values, 86 to 97, with 763 bytes set and 366 zeros; a miss leaves
        // 97.
        for (int i = 86; i < 98; i++) {
            bytes[762] = (byte) i;
            if (sha1Prefix(bytes) == 16649410) {
                break;
            }
        }
        for (int i = -81; i < -69; i++) {
            bytes[763] = (byte) i;
            if (sha1Prefix(bytes) == -1867316706) {
                break;
            }
        }

        for (int i = 112; i < 128; i++) {
            bytes[764] = (byte) i;
            if (sha1Prefix(bytes) == 781545362) {
                break;
            }
        }
        // Position 765 scans 13 values, -113 to -101, with 766 bytes set and 363 zeros; a miss
        // leaves -101.
        for (int i = -113; i < -100; i++) {
            bytes[765] = (byte) i;
            if (sha1Prefix(bytes) == -42768829) {
                break;
            }
        }
        for (int i = -125; i < -103; i++) {
            bytes[766] = (byte) i;
            if (sha1Prefix(bytes) == 239500879) {
                break;
            }
        }
        for (int i = -14; i < 9; i++) {
            bytes[767] = (byte) i;
            if (sha1Prefix(bytes) == -616289343) {
                break;
            }
        }

        // Position 768 tries 15 values, -93 to -79, with 769 bytes set and 360 zeros; a miss
        // leaves -79.
        for (int i = -93; i < -78; i++) {
            bytes[768] = (byte) i;
            if (sha1Prefix(bytes) == 410636624) {
                break;
            }
        }
        for (int i = 77; i < 96; i++) {
            bytes[769] = (byte) i;
            if (sha1Prefix(bytes) == -1855927719) {
                break;
            }
        }
        for (int i = 21; i < 31; i++) {
            bytes[770] = (byte) i;
            if (sha1Prefix(bytes) == 971932501) {
                break;
            }
        }
        // Position 771 has 6 values, 31 to 36, with 772 bytes set and 357 zeros; a miss leaves 36.
        for (int i = 31; i < 37; i++) {
            bytes[771] = (byte) i;
            if (sha1Prefix(bytes) == -726523184) {
                break;
            }
        }
        for (int i = 26; i < 48; i++) {
            bytes[772] = (byte) i;
            if (sha1Prefix(bytes) == -1949931663) {
                break;
            }
        }
        for (int i = -29; i < -26; i++) {
            bytes[773] = (byte) i;
            if (sha1Prefix(bytes) == 266980794) {
                break;
            }
        }
        // Position 774 tries 24 values, 82 to 105, with 775 bytes set and 354 zeros; a miss leaves
        // 105.
        for (int i = 82; i < 106; i++) {
            bytes[774] = (byte) i;
            if (sha1Prefix(bytes) == -729764465) {
                break;
            }
        }
        for (int i = -14; i < 6; i++) {
            bytes[775] = (byte) i;
            if (sha1Prefix(bytes) == 1256419450) {
                break;
            }
        }


        for (int i = 47; i < 56; i++) {
            bytes[776] = (byte) i;
            if (sha1Prefix(bytes) == 1904180301) {
                break;
            }
        }
        // Position 777 checks 13 values, 56 to 68, with 778 bytes set and 351 zeros; a miss leaves
        // 68.
        for (int i = 56; i < 69; i++) {
            bytes[777] = (byte) i;
            if (sha1Prefix(bytes) == 1979170839) {
                break;
            }
        }
        for (int i = 22; i < 30; i++) {
            bytes[778] = (byte) i;
            if (sha1Prefix(bytes) == 3328170) {
                break;
            }
        }
        for (int i = -71; i < -65; i++) {
            bytes[779] = (byte) i;
            if (sha1Prefix(bytes) == -340513095) {
                break;
            }
        }

        // Position 780 has 17 values from 111 up to 127, the byte maximum, with 781 bytes set and
        // 348 zeros.
        for (int i = 111; i < 128; i++) {
            bytes[780] = (byte) i;
            if (sha1Prefix(bytes) == 1140234136) {
                break;
            }
        }
        for (int i = 113; i < 128; i++) {
            bytes[781] = (byte) i;
            if (sha1Prefix(bytes) == -2147205254) {
                break;
            }
        }
        for (int i = -72; i < -56; i++) {
            bytes[782] = (byte) i;
            if (sha1Prefix(bytes) == -2076038495) {
                break;
            }
        }
        // Position 783 starts at -128 and tries 19 values up to -110, with 784 bytes set and 345
        // zeros.
        for (int i = -128; i < -109; i++) {
            bytes[783] = (byte) i;
            if (sha1Prefix(bytes) == 549405727) {
                break;
            }
        }
        for (int i = 119; i < 127; i++) {
            bytes[784] = (byte) i;
            if (sha1Prefix(bytes) == -1926112323) {
                break;
            }
        }
        for (int i = -111; i < -105; i++) {
            bytes[785] = (byte) i;
            if (sha1Prefix(bytes) == -2112428791) {
                break;
            }
        }
        // Position 786 tries 20 values, 92 to 111, with 787 bytes set and 342 zeros; a miss leaves
        // 111.
        for (int i = 92; i < 112; i++) {
            bytes[786] = (byte) i;
            if (sha1Prefix(bytes) == -1225947452) {
                break;
            }
        }
        for (int i = -67; i < -46; i++) {
            bytes[787] = (byte) i;
            if (sha1Prefix(bytes) == -119066748) {
                break;
            }
        }
        for (int i = -69; i < -44; i++) {
            bytes[788] = (byte) i;
            if (sha1Prefix(bytes) == 867645829) {
                break;
            }
        }
        // Position 789 has 14 values, 109 to 122, with 790 bytes set and 339 zeros; a miss leaves
        // 122.
        for (int i = 109; i < 123; i++) {
            bytes[789] = (byte) i;
            if (sha1Prefix(bytes) == 639090211) {
                break;
            }
        }
        for (int i = -31; i < -18; i++) {
            bytes[790] = (byte) i;
            if (sha1Prefix(bytes) == -575589243) {
                break;
            }
        }
        for (int i = -104; i < -86; i++) {
            bytes[791] = (byte) i;
            if (sha1Prefix(bytes) == 1742782030) {
                break;
            }
        }
        // Position 792 scans 21 values, -40 to -20, with 793 bytes set and 336 zeros; a miss
        // leaves -20.
        for (int i = -40; i < -19; i++) {
            bytes[792] = (byte) i;
            if (sha1Prefix(bytes) == -1521354194) {
                break;
            }
        }
        for (int i = 112; i < 121; i++) {
            bytes[793] = (byte) i;
            if (sha1Prefix(bytes) == -1609261423) {
                break;
            }
        }
        for (int i = 5; i < 16; i++) {
            bytes[794] = (byte) i;
            if (sha1Prefix(bytes) == 1011803613) {
                break;
            }
        }
        // Position 795 tries 18 values, 48 to 65, with 796 bytes set and 333 zeros; a miss leaves
        // 65.
        for (int i = 48; i < 66; i++) {
            bytes[795] = (byte) i;
            if (sha1Prefix(bytes) == -1401063149) {
                break;
            }
        }
        for (int i = -4; i < 8; i++) {
            bytes[796] = (byte) i;
            if (sha1Prefix(bytes) == -1481316202) {
                break;
            }
        }
        for (int i = -27; i < -2; i++) {
            bytes[797] = (byte) i;
            if (sha1Prefix(bytes) == -1024289671) {
                break;
            }
        }
        // Position 798 has 19 values, -57 to -39, with 799 bytes set and 330 zeros; a miss leaves
        // -39.
        for (int i = -57; i < -38; i++) {
            bytes[798] = (byte) i;
            if (sha1Prefix(bytes) == -779698882) {
                break;
            }
        }
        for (int i = -126; i < -111; i++) {
            bytes[799] = (byte) i;
            if (sha1Prefix(bytes) == -1154750188) {
                break;
            }
        }
        for (int i = 50; i < 69; i++) {
            bytes[800] = (byte) i;
            if (sha1Prefix(bytes) == -1585156422) {
                break;
            }
        }
        // Position 801 checks 15 values, -71 to -57, with 802 bytes set and 327 zeros; a miss
        // leaves -57.
        for (int i = -71; i < -56; i++) {
            bytes[801] = (byte) i;
            if (sha1Prefix(bytes) == 1458012463) {
                break;
            }
        }
        for (int i = 82; i < 94; i++) {
            bytes[802] = (byte) i;
            if (sha1Prefix(bytes) == 565601588) {
                break;
            }
        }
        for (int i = 102; i < 122; i++) {
            bytes[803] = (byte) i;
            if (sha1Prefix(bytes) == -1730836397) {
                break;
            }
        }
        // Position 804 tries 9 values, -122 to -114, with 805 bytes set and 324 zeros; a miss
        // leaves -114.
        for (int i = -122; i < -113; i++) {
            bytes[804] = (byte) i;
            if (sha1Prefix(bytes) == 308472227) {
                break;
            }
        }
        for (int i = -71; i < -58; i++) {
            bytes[805] = (byte) i;
            if (sha1Prefix(bytes) == 1602519570) {
                break;
            }
        }
        for (int i = 33; i < 45; i++) {
            bytes[806] = (byte) i;
            if (sha1Prefix(bytes) == -1830520501) {
                break;
            }
        }
        // Position 807 has 18 values, -76 to -59, with 808 bytes set and 321 zeros; a miss leaves
        // -59.
        for (int i = -76; i < -58; i++) {
            bytes[807] = (byte) i;
            if (sha1Prefix(bytes) == -539143823) {
                break;
            }
        }
        for (int i = 86; i < 94; i++) {
            bytes[808] = (byte) i;
            if (sha1Prefix(bytes) == -404322659) {
                break;
            }
        }
        for (int i = 50; i < 63; i++) {
            bytes[809] = (byte) i;
            if (sha1Prefix(bytes) == 1488322840) {
                break;
            }
        }
        // Position 810 tries 19 values, 105 to 123, with 811 bytes set and 318 zeros; a miss
        // leaves 123.
        for (int i = 105; i < 124; i++) {
            bytes[810] = (byte) i;
            if (sha1Prefix(bytes) == -492383123) {
                break;
            }
        }
        for (int i = 43; i < 56; i++) {
            bytes[811] = (byte) i;
            if (sha1Prefix(bytes) == -1385847955) {
                break;
            }
        }
        for (int i = -18; i < 1; i++) {
            bytes[812] = (byte) i;
            if (sha1Prefix(bytes) == 920051794) {
                break;
            }
        }
        // Position 813 scans 12 values, -23 to -12, with 814 bytes set and 315 zeros; a miss
        // leaves -12.
        for (int i = -23; i < -11; i++) {
            bytes[813] = (byte) i;
            if (sha1Prefix(bytes) == -1612455776) {
                break;
            }
        }
        for (int i = -74; i < -58; i++) {
            bytes[814] = (byte) i;
            if (sha1Prefix(bytes) == 434167224) {
                break;
            }
        }
        for (int i = 34; i < 51; i++) {
            bytes[815] = (byte) i;
            if (sha1Prefix(bytes) == -2023669429) {
                break;
            }
        }
        // Position 816 has 14 values, 6 to 19, with 817 bytes set and 312 zeros; a miss leaves 19.
        for (int i = 6; i < 20; i++) {
            bytes[816] = (byte) i;
            if (sha1Prefix(bytes) == -1830176688) {
                break;
            }
        }
        for (int i = 83; i < 97; i++) {
            bytes[817] = (byte) i;
            if (sha1Prefix(bytes) == 1250371474) {
                break;
            }
        }
        for (int i = -128; i < -122; i++) {
            bytes[818] = (byte) i;
            if (sha1Prefix(bytes) == 830168982) {
                break;
            }
        }
        // Position 819 tries 28 values, -5 to 22, with 820 bytes set and 309 zeros; a miss leaves
        // 22.
        for (int i = -5; i < 23; i++) {
            bytes[819] = (byte) i;
            if (sha1Prefix(bytes) == -112845736) {
                break;
            }
        }
        for (int i = 99; i < 116; i++) {
            bytes[820] = (byte) i;
            if (sha1Prefix(bytes) == 382753998) {
                break;
            }
        }
        for (int i = 87; i < 108; i++) {
            bytes[821] = (byte) i;
            if (sha1Prefix(bytes) == -1383434274) {
                break;
            }
        }
        // Position 822 checks 18 values, -104 to -87, with 823 bytes set and 306 zeros; a miss
        // leaves -87.
        for (int i = -104; i < -86; i++) {
            bytes[822] = (byte) i;
            if (sha1Prefix(bytes) == 427997035) {
                break;
            }
        }
        for (int i = -69; i < -50; i++) {
            bytes[823] = (byte) i;
            if (sha1Prefix(bytes) == 157963427) {
                break;
            }
        }
        for (int i = -62; i < -40; i++) {
            bytes[824] = (byte) i;
            if (sha1Prefix(bytes) == 1287181255) {
                break;
            }
        }
        // Position 825 has 20 values, -58 to -39, with 826 bytes set and 303 zeros; a miss leaves
        // -39.
        for (int i = -58; i < -38; i++) {
            bytes[825] = (byte) i;
            if (sha1Prefix(bytes) == -111366630) {
                break;
            }
        }


        for (int i = 71; i < 82; i++) {
            bytes[826] = (byte) i;
            if (sha1Prefix(bytes) == -281674927) {
                break;
            }
        }
        for (int i = 14; i < 30; i++) {
            bytes[827] = (byte) i;
            if (sha1Prefix(bytes) == 351267685) {
                break;
            }
        }
        // Position 828 tries 7 values, 101 to 107, with 829 bytes set and 300 zeros; a miss leaves
        // 107.
        for (int i = 101; i < 108; i++) {
            bytes[828] = (byte) i;
            if (sha1Prefix(bytes) == -867686525) {
                break;
            }
        }
        for (int i = -60; i < -41; i++) {
            bytes[829] = (byte) i;
            if (sha1Prefix(bytes) == -1955457418) {
                break;
            }
        }
        for (int i = 37; i < 59; i++) {
            bytes[830] = (byte) i;
            if (sha1Prefix(bytes) == 2082717469) {
                break;
            }
        }
        // Position 831 tries 27 values, -46 to -20, with 832 bytes set and 297 zeros; a miss
        // leaves -20.
        for (int i = -46; i < -19; i++) {
            bytes[831] = (byte) i;
            if (sha1Prefix(bytes) == 1811609651) {
                break;
            }
        }
        for (int i = 64; i < 87; i++) {
            bytes[832] = (byte) i;
            if (sha1Prefix(bytes) == 461845988) {
                break;
            }
        }
        for (int i = 60; i < 79; i++) {
            bytes[833] = (byte) i;
            if (sha1Prefix(bytes) == -1757489297) {
                break;
            }
        }
        // Position 834 has 18 values, -36 to -19, with 835 bytes set and 294 zeros; a miss leaves
        // -19.
        for (int i = -36; i < -18; i++) {
            bytes[834] = (byte) i;
            if (sha1Prefix(bytes) == 1498758565) {
                break;
            }
        }
        for (int i = -40; i < -36; i++) {
            bytes[835] = (byte) i;
            if (sha1Prefix(bytes) == -1445320981) {
                break;
            }
        }
        for (int i = 13; i < 26; i++) {
            bytes[836] = (byte) i;
            if (sha1Prefix(bytes) == -367226360) {
                break;
            }
        }
        // Position 837 scans 9 values, -120 to -112, with 838 bytes set and 291 zeros; a miss
        // leaves -112.
        for (int i = -120; i < -111; i++) {
            bytes[837] = (byte) i;
            if (sha1Prefix(bytes) == 757486764) {
                break;
            }
        }
        for (int i = 38; i < 44; i++) {
            bytes[838] = (byte) i;
            if (sha1Prefix(bytes) == 1833730495) {
                break;
            }
        }
        for (int i = 92; i < 98; i++) {
            bytes[839] = (byte) i;
            if (sha1Prefix(bytes) == -1000667640) {
                break;
            }
        }
        // Position 840 tries 23 values, 4 to 26, with 841 bytes set and 288 zeros; a miss leaves
        // 26.
        for (int i = 4; i < 27; i++) {
            bytes[840] = (byte) i;
            if (sha1Prefix(bytes) == 1868233227) {
                break;
            }
        }
        for (int i = -1; i < 24; i++) {
            bytes[841] = (byte) i;
            if (sha1Prefix(bytes) == -955195178) {
                break;
            }
        }
        for (int i = -63; i < -53; i++) {
            bytes[842] = (byte) i;
            if (sha1Prefix(bytes) == 552812001) {
                break;
            }
        }
        // Position 843 has 17 values, 93 to 109, with 844 bytes set and 285 zeros; a miss leaves
        // 109.
        for (int i = 93; i < 110; i++) {
            bytes[843] = (byte) i;
            if (sha1Prefix(bytes) == -1383471274) {
                break;
            }
        }
        for (int i = 66; i < 71; i++) {
            bytes[844] = (byte) i;
            if (sha1Prefix(bytes) == 1856312554) {
                break;
            }
        }
        for (int i = -50; i < -46; i++) {
            bytes[845] = (byte) i;
            if (sha1Prefix(bytes) == 1040605239) {
                break;
            }
        }
        // Position 846 checks 15 values, -37 to -23, with 847 bytes set and 282 zeros; a miss
        // leaves -23.
        for (int i = -37; i < -22; i++) {
            bytes[846] = (byte) i;
            if (sha1Prefix(bytes) == 1526017962) {
                break;
            }
        }
        for (int i = -18; i < 5; i++) {
            bytes[847] = (byte) i;
            if (sha1Prefix(bytes) == 656550395) {
                break;
            }
        }
        for (int i = 110; i < 128; i++) {
            bytes[848] = (byte) i;
            if (sha1Prefix(bytes) == 2144675766) {
                break;
            }
        }
        // Position 849 tries 22 values, -82 to -61, with 850 bytes set and 279 zeros; a miss
        // leaves -61.
        for (int i = -82; i < -60; i++) {
            bytes[849] = (byte) i;
            if (sha1Prefix(bytes) == 717977371) {
                break;
            }
        }
        for (int i = 35; i < 39; i++) {
            bytes[850] = (byte) i;
            if (sha1Prefix(bytes) == -422958175) {
                break;
            }
        }
        for (int i = -128; i < -114; i++) {
            bytes[851] = (byte) i;
            if (sha1Prefix(bytes) == -2008123483) {
                break;
            }
        }
        // Position 852 has 23 values, 81 to 103, with 853 bytes set and 276 zeros; a miss leaves
        // 103.
        for (int i = 81; i < 104; i++) {
            bytes[852] = (byte) i;
            if (sha1Prefix(bytes) == -336456610) {
                break;
            }
        }

        for (int i = 63; i < 77; i++) {
            bytes[853] = (byte) i;
            if (sha1Prefix(bytes) == 475516535) {
                break;
            }
        }
        for (int i = -119; i < -113; i++) {
            bytes[854] = (byte) i;
            if (sha1Prefix(bytes) == -507420244) {
                break;
            }
        }
        // Position 855 tries 8 values, -28 to -21, with 856 bytes set and 273 zeros; a miss leaves
        // -21.
        for (int i = -28; i < -20; i++) {
            bytes[855] = (byte) i;
            if (sha1Prefix(bytes) == -243993195) {
                break;
            }
        }
        for (int i = -5; i < 9; i++) {
            bytes[856] = (byte) i;
            if (sha1Prefix(bytes) == -1293035959) {
                break;
            }
        }
        for (int i = 24; i < 37; i++) {
            bytes[857] = (byte) i;
            if (sha1Prefix(bytes) == 1108868550) {
                break;
            }
        }
        // Position 858 scans 13 values, 74 to 86, with 859 bytes set and 270 zeros; a miss leaves
        // 86.
        for (int i = 74; i < 87; i++) {
            bytes[858] = (byte) i;
            if (sha1Prefix(bytes) == -310822160) {
                break;
            }
        }
        for (int i = -123; i < -120; i++) {
            bytes[859] = (byte) i;
            if (sha1Prefix(bytes) == -675832190) {
                break;
            }
        }
        for (int i = 31; i < 45; i++) {
            bytes[860] = (byte) i;
            if (sha1Prefix(bytes) == 1334498836) {
                break;
            }
        }
        // Position 861 has 14 values, 20 to 33, with 862 bytes set and 267 zeros; a miss leaves
        // 33.
        for (int i = 20; i < 34; i++) {
            bytes[861] = (byte) i;
            if (sha1Prefix(bytes) == 1041830320) {
                break;
            }
        }
        for (int i = 56; i < 65; i++) {
            bytes[862] = (byte) i;
            if (sha1Prefix(bytes) == 1581840212) {
                break;
            }
        }
        for (int i = 43; i < 60; i++) {
            bytes[863] = (byte) i;
            if (sha1Prefix(bytes) == 1400089617) {
                break;
            }
        }
        // Position 864 tries 17 values, -49 to -33, with 865 bytes set and 264 zeros; a miss
        // leaves -33.
        for (int i = -49; i < -32; i++) {
            bytes[864] = (byte) i;
            if (sha1Prefix(bytes) == 1587400369) {
                break;
            }
        }
        for (int i = -47; i < -41; i++) {
            bytes[865] = (byte) i;
            if (sha1Prefix(bytes) == 99894275) {
                break;
            }
        }
        for (int i = 117; i < 121; i++) {
            bytes[866] = (byte) i;
            if (sha1Prefix(bytes) == -1898303178) {
                break;
            }
        }
        // Position 867 checks 24 values, -29 to -6, with 868 bytes set and 261 zeros; a miss
        // leaves -6.
        for (int i = -29; i < -5; i++) {
            bytes[867] = (byte) i;
            if (sha1Prefix(bytes) == 1762597066) {
                break;
            }
        }
        for (int i = 16; i < 27; i++) {
            bytes[868] = (byte) i;
            if (sha1Prefix(bytes) == -1563277390) {
                break;
            }
        }
        for (int i = 87; i < 104; i++) {
            bytes[869] = (byte) i;
            if (sha1Prefix(bytes) == 981289929) {
                break;
            }
        }
        // Position 870 has 19 values, 19 to 37, with 871 bytes set and 258 zeros; a miss leaves
        // 37.
        for (int i = 19; i < 38; i++) {
            bytes[870] = (byte) i;
            if (sha1Prefix(bytes) == 1461981459) {
                break;
            }
        }
        // Position 871 has two candidates, 126 and 127, the top of the byte range; 127 is written
        // whenever 126 fails.
        for (int i = 126; i < 128; i++) {
            bytes[871] = (byte) i;
            if (sha1Prefix(bytes) == 236250589) {
                break;
            }
        }
        for (int i = 40; i < 49; i++) {
            bytes[872] = (byte) i;
            if (sha1Prefix(bytes) == 923111691) {
                break;
            }
        }
        // Position 873 tries 23 values, 45 to 67, with 874 bytes set and 255 zeros; a miss leaves
        // 67.
        for (int i = 45; i < 68; i++) {
            bytes[873] = (byte) i;
            if (sha1Prefix(bytes) == -1595183369) {
                break;
            }
        }
        for (int i = 0; i < 7; i++) {
            bytes[874] = (byte) i;
            if (sha1Prefix(bytes) == 1316998417) {
                break;
            }
        }
        for (int i = 51; i < 69; i++) {
            bytes[875] = (byte) i;
            if (sha1Prefix(bytes) == 1291955890) {
                break;
            }
        }
        // Position 876 scans 18 values, 8 to 25, with 877 bytes set and 252 zeros; a miss leaves
        // 25.
        for (int i = 8; i < 26; i++) {
            bytes[876] = (byte) i;
            if (sha1Prefix(bytes) == 428722511) {
                break;
            }
        }
        for (int i = -94; i < -74; i++) {
            bytes[877] = (byte) i;
            if (sha1Prefix(bytes) == -231083805) {
                break;
            }
        }
        for (int i = -40; i < -15; i++) {
            bytes[878] = (byte) i;
            if (sha1Prefix(bytes) == 1461968401) {
                break;
            }
        }
        // Position 879 has 20 values, 80 to 99, with 880 bytes set and 249 zeros; a miss leaves
        // 99.
        for (int i = 80; i < 100; i++) {
            bytes[879] = (byte) i;
            if (sha1Prefix(bytes) == 768492311) {
                break;
            }
        }
        for (int i = 64; i < 79; i++) {
            bytes[880] = (byte) i;
            if (sha1Prefix(bytes) == -238856859) {
                break;
            }
        }

        for (int i = -28; i < -17; i++) {
            bytes[881] = (byte) i;
            if (sha1Prefix(bytes) == 819128062) {
                break;
            }
        }
        // Position 882 tries 8 values, -28 to -21, with 883 bytes set and 246 zeros; a miss leaves
        // -21.
        for (int i = -28; i < -20; i++) {
            bytes[882] = (byte) i;
            if (sha1Prefix(bytes) == 339118297) {
                break;
            }
        }
        for (int i = -81; i < -71; i++) {
            bytes[883] = (byte) i;
            if (sha1Prefix(bytes) == 1305643802) {
                break;
            }
        }
        for (int i = -97; i < -83; i++) {
            bytes[884] = (byte) i;
            if (sha1Prefix(bytes) == -1196423054) {
                break;
            }
        }
        // Position 885 tries 14 values, 5 to 18, with 886 bytes set and 243 zeros; a miss leaves
        // 18.
        for (int i = 5; i < 19; i++) {
            bytes[885] = (byte) i;
            if (sha1Prefix(bytes) == 1486681367) {
                break;
            }
        }
        for (int i = -49; i < -30; i++) {
            bytes[886] = (byte) i;
            if (sha1Prefix(bytes) == -1638426473) {
                break;
            }
        }
        for (int i = 39; i < 46; i++) {
            bytes[887] = (byte) i;
            if (sha1Prefix(bytes) == 1482500200) {
                break;
            }
        }
        // Position 888 has 19 values from -128 to -110, with 889 bytes set and 240 zeros; a miss
        // leaves -110.
        for (int i = -128; i < -109; i++) {
            bytes[888] = (byte) i;
            if (sha1Prefix(bytes) == -948252442) {
                break;
            }
        }
        for (int i = 26; i < 43; i++) {
            bytes[889] = (byte) i;
            if (sha1Prefix(bytes) == -1045175718) {
                break;
            }
        }
        for (int i = 62; i < 77; i++) {
            bytes[890] = (byte) i;
            if (sha1Prefix(bytes) == 1852600340) {
                break;
            }
        }
        // Position 891 checks 6 values, 92 to 97, with 892 bytes set and 237 zeros; a miss leaves
        // 97.
        for (int i = 92; i < 98; i++) {
            bytes[891] = (byte) i;
            if (sha1Prefix(bytes) == 857063612) {
                break;
            }
        }
        for (int i = -115; i < -93; i++) {
            bytes[892] = (byte) i;
            if (sha1Prefix(bytes) == 554596252) {
                break;
            }
        }
        for (int i = 6; i < 35; i++) {
            bytes[893] = (byte) i;
            if (sha1Prefix(bytes) == 497845692) {
                break;
            }
        }
        // Position 894 tries 3 values, -128, -127 and -126, with 895 bytes set and 234 zeros; a
        // miss leaves -126.
        for (int i = -128; i < -125; i++) {
            bytes[894] = (byte) i;
            if (sha1Prefix(bytes) == 714400143) {
                break;
            }
        }
        for (int i = 24; i < 38; i++) {
            bytes[895] = (byte) i;
            if (sha1Prefix(bytes) == 1453987010) {
                break;
            }
        }
        for (int i = -78; i < -62; i++) {
            bytes[896] = (byte) i;
            if (sha1Prefix(bytes) == 979416138) {
                break;
            }
        }
        // Position 897 has 21 values, -29 to -9, with 898 bytes set and 231 zeros; a miss leaves
        // -9.
        for (int i = -29; i < -8; i++) {
            bytes[897] = (byte) i;
            if (sha1Prefix(bytes) == -315287224) {
                break;
            }
        }
        for (int i = -56; i < -38; i++) {
            bytes[898] = (byte) i;
            if (sha1Prefix(bytes) == -409361495) {
                break;
            }
        }
        for (int i = -19; i < -16; i++) {
            bytes[899] = (byte) i;
            if (sha1Prefix(bytes) == 1176946552) {
                break;
            }
        }
        // Position 900 tries 19 values, 91 to 109, with 901 bytes set and 228 zeros; a miss leaves
        // 109.
        for (int i = 91; i < 110; i++) {
            bytes[900] = (byte) i;
            if (sha1Prefix(bytes) == 1015076272) {
                break;
            }
        }
        for (int i = 51; i < 61; i++) {
            bytes[901] = (byte) i;
            if (sha1Prefix(bytes) == -1776651844) {
                break;
            }
        }
        for (int i = -15; i < 4; i++) {
            bytes[902] = (byte) i;
            if (sha1Prefix(bytes) == -648394188) {
                break;
            }
        }
        // Position 903 scans 12 values, 21 to 32, with 904 bytes set and 225 zeros; a miss leaves
        // 32.
        for (int i = 21; i < 33; i++) {
            bytes[903] = (byte) i;
            if (sha1Prefix(bytes) == -133485153) {
                break;
            }
        }
        for (int i = -128; i < -116; i++) {
            bytes[904] = (byte) i;
            if (sha1Prefix(bytes) == 1614626878) {
                break;
            }
        }
        for (int i = -38; i < -16; i++) {
            bytes[905] = (byte) i;
            if (sha1Prefix(bytes) == -1455477281) {
                break;
            }
        }
        // Position 906 has 19 values, -63 to -45, with 907 bytes set and 222 zeros; a miss leaves
        // -45.
        for (int i = -63; i < -44; i++) {
            bytes[906] = (byte) i;
            if (sha1Prefix(bytes) == -1526326807) {
                break;
            }
        }
        for (int i = -23; i < -4; i++) {
            bytes[907] = (byte) i;
            if (sha1Prefix(bytes) == 1409702270) {
                break;
            }
        }
        for (int i = 103; i < 113; i++) {
            bytes[908] = (byte) i;
            if (sha1Prefix(bytes) == -2008164256) {
                break;
            }
        }
        // Position 909 tries 11 values, 1 to 11, with 910 bytes set and 219 zeros; a miss leaves
        // 11.
        for (int i = 1; i < 12; i++) {
            bytes[909] = (byte) i;
            if (sha1Prefix(bytes) == 814475601) {
                break;
            }
        }
        for (int i = -17; i < 2; i++) {
            bytes[910] = (byte) i;
            if (sha1Prefix(bytes) == -1032276932) {
                break;
            }
        }
        for (int i = 90; i < 109; i++) {
            bytes[911] = (byte) i;
            if (sha1Prefix(bytes) == -620438955) {
                break;
            }
        }
        // Position 912 tries 18 values, 104 to 121, with 913 bytes set and 216 zeros; a miss
        // leaves 121.
        for (int i = 104; i < 122; i++) {
            bytes[912] = (byte) i;
            if (sha1Prefix(bytes) == 437481397) {
                break;
            }
        }
        for (int i = 54; i < 82; i++) {
            bytes[913] = (byte) i;
            if (sha1Prefix(bytes) == -222870131) {
                break;
            }
        }
        for (int i = -104; i < -80; i++) {
            bytes[914] = (byte) i;
            if (sha1Prefix(bytes) == 251352535) {
                break;
            }
        }
        for (int i = -13; i < 9; i++) {
            bytes[915] = (byte) i;
            if (sha1Prefix(bytes) == 251352535) {
                break;
            }
        }
        for (int i = -95; i < -84; i++) {
            bytes[916] = (byte) i;
            if (sha1Prefix(bytes) == 1235424237) {
                break;
            }
        }
        for (int i = -72; i < -44; i++) {
            bytes[917] = (byte) i;
            if (sha1Prefix(bytes) == -1264549153) {
                break;
            }
        }
        // Position 918 checks 14 values, -51 to -38, with 919 bytes set and 210 zeros; a miss
        // leaves -38.
        for (int i = -51; i < -37; i++) {
            bytes[918] = (byte) i;
            if (sha1Prefix(bytes) == -1483236212) {
                break;
            }
        }
        for (int i = -128; i < -108; i++) {
            bytes[919] = (byte) i;
            if (sha1Prefix(bytes) == -1658746146) {
                break;
            }
        }
        for (int i = 96; i < 112; i++) {
            bytes[920] = (byte) i;
            if (sha1Prefix(bytes) == 271625955) {
                break;
            }
        }
        // Position 921 has 4 values, 22 to 25, with 922 bytes set and 207 zeros; a miss leaves 25.
        for (int i = 22; i < 26; i++) {
            bytes[921] = (byte) i;
            if (sha1Prefix(bytes) == 944219606) {
                break;
            }
        }
        for (int i = -73; i < -45; i++) {
            bytes[922] = (byte) i;
            if (sha1Prefix(bytes) == 532202124) {
                break;
            }
        }
        for (int i = -40; i < -28; i++) {
            bytes[923] = (byte) i;
            if (sha1Prefix(bytes) == 1053944661) {
                break;
            }
        }
        // Position 924 spans zero with 18 values, -8 to 9, and 925 bytes set and 204 zeros; a miss
        // leaves 9.
        for (int i = -8; i < 10; i++) {
            bytes[924] = (byte) i;
            if (sha1Prefix(bytes) == -1760616030) {
                break;
            }
        }
        for (int i = -51; i < -37; i++) {
            bytes[925] = (byte) i;
            if (sha1Prefix(bytes) == -565193318) {
                break;
            }
        }
        for (int i = -30; i < -13; i++) {
            bytes[926] = (byte) i;
            if (sha1Prefix(bytes) == -2062149334) {
                break;
            }
        }
        // Position 927 tries 7 values, 84 to 90, with 928 bytes set and 201 zeros; a miss leaves
        // 90.
        for (int i = 84; i < 91; i++) {
            bytes[927] = (byte) i;
            if (sha1Prefix(bytes) == 1193375787) {
                break;
            }
        }
        for (int i = -118; i < -97; i++) {
            bytes[928] = (byte) i;
            if (sha1Prefix(bytes) == -1845598852) {
                break;
            }
        }
        for (int i = -78; i < -61; i++) {
            bytes[929] = (byte) i;
            if (sha1Prefix(bytes) == -2069380479) {
                break;
            }
        }
        // Position 930 has 13 values, 87 to 99, with 931 bytes set and 198 zeros; a miss leaves
        // 99.
        for (int i = 87; i < 100; i++) {
            bytes[930] = (byte) i;
            if (sha1Prefix(bytes) == -1854595170) {
                break;
            }
        }
        for (int i = 29; i < 56; i++) {
            bytes[931] = (byte) i;
            if (sha1Prefix(bytes) == 178197560) {
                break;
            }
        }
        for (int i = -120; i < -112; i++) {
            bytes[932] = (byte) i;
            if (sha1Prefix(bytes) == 1555131964) {
                break;
            }
        }
        // Position 933 runs 22 values from 106 up to 127, with 934 bytes set and 195 zeros.
        for (int i = 106; i < 128; i++) {
            bytes[933] = (byte) i;
            if (sha1Prefix(bytes) == -454789688) {
                break;
            }
        }
        for (int i = -72; i < -56; i++) {
            bytes[934] = (byte) i;
            if (sha1Prefix(bytes) == 1440367002) {
                break;
            }
        }
        for (int i = -128; i < -110; i++) {
            bytes[935] = (byte) i;
            if (sha1Prefix(bytes) == -1333302489) {
                break;
            }
        }
        // Position 936 tries 9 values, -63 to -55, with 937 bytes set and 192 zeros; a miss leaves
        // -55.
        for (int i = -63; i < -54; i++) {
            bytes[936] = (byte) i;
            if (sha1Prefix(bytes) == -1160741848) {
                break;
            }
        }
        for (int i = 60; i < 74; i++) {
            bytes[937] = (byte) i;
            if (sha1Prefix(bytes) == -619653248) {
                break;
            }
        }
        for (int i = -32; i < -10; i++) {
            bytes[938] = (byte) i;
            if (sha1Prefix(bytes) == -1654426152) {
                break;
            }
        }
        // Position 939 has 18 values, 99 to 116, with 940 bytes set and 189 zeros; a miss leaves
        // 116.
        for (int i = 99; i < 117; i++) {
            bytes[939] = (byte) i;
            if (sha1Prefix(bytes) == -353461077) {
                break;
            }
        }
        for (int i = -104; i < -100; i++) {
            bytes[940] = (byte) i;
            if (sha1Prefix(bytes) == 1487664779) {
                break;
            }
        }
        for (int i = 55; i < 81; i++) {
            bytes[941] = (byte) i;
            if (sha1Prefix(bytes) == 197999063) {
                break;
            }
        }
        // Position 942 scans 12 values, -79 to -68, with 943 bytes set and 186 zeros; a miss
        // leaves -68.
        for (int i = -79; i < -67; i++) {
            bytes[942] = (byte) i;
            if (sha1Prefix(bytes) == 1653927831) {
                break;
            }
        }

        for (int i = -124; i < -117; i++) {
            bytes[943] = (byte) i;
            if (sha1Prefix(bytes) == 631374841) {
                break;
            }
        }
        for (int i = -35; i < -15; i++) {
            bytes[944] = (byte) i;
            if (sha1Prefix(bytes) == 374606001) {
                break;
            }
        }
        // Position 945 tries 12 values, 26 to 37, with 946 bytes set and 183 zeros; a miss leaves
        // 37.
        for (int i = 26; i < 38; i++) {
            bytes[945] = (byte) i;
            if (sha1Prefix(bytes) == -821014949) {
                break;
            }
        }
        for (int i = 60; i < 81; i++) {
            bytes[946] = (byte) i;
            if (sha1Prefix(bytes) == -112356299) {
                break;
            }
        }
        for (int i = -106; i < -96; i++) {
            bytes[947] = (byte) i;
            if (sha1Prefix(bytes) == -2009650792) {
                break;
            }
        }
        // Position 948 has 3 values, 3, 4 and 5, with 949 bytes set and 180 zeros; a miss leaves
        // 5.
        for (int i = 3; i < 6; i++) {
            bytes[948] = (byte) i;
            if (sha1Prefix(bytes) == -1472743826) {
                break;
            }
        }

        for (int i = 77; i < 98; i++) {
            bytes[949] = (byte) i;
            if (sha1Prefix(bytes) == -2006574001) {
                break;
            }
        }
        for (int i = 47; i < 56; i++) {
            bytes[950] = (byte) i;
            if (sha1Prefix(bytes) == -982890286) {
                break;
            }
        }
        // Position 951 tries 10 values, 36 to 45, with 952 bytes set and 177 zeros; a miss leaves
        // 45.
        for (int i = 36; i < 46; i++) {
            bytes[951] = (byte) i;
            if (sha1Prefix(bytes) == -1423091804) {
                break;
            }
        }
        for (int i = 92; i < 98; i++) {
            bytes[952] = (byte) i;
            if (sha1Prefix(bytes) == 1022765774) {
                break;
            }
        }
        for (int i = 33; i < 46; i++) {
            bytes[953] = (byte) i;
            if (sha1Prefix(bytes) == 1677435764) {
                break;
            }
        }
        // Position 954 checks 15 values, -67 to -53, with 955 bytes set and 174 zeros; a miss
        // leaves -53.
        for (int i = -67; i < -52; i++) {
            bytes[954] = (byte) i;
            if (sha1Prefix(bytes) == -693532260) {
                break;
            }
        }

        for (int i = 67; i < 86; i++) {
            bytes[955] = (byte) i;
            if (sha1Prefix(bytes) == -1605633970) {
                break;
            }
        }
        for (int i = 15; i < 35; i++) {
            bytes[956] = (byte) i;
            if (sha1Prefix(bytes) == 434239277) {
                break;
            }
        }
        // Position 957 has 18 values, 23 to 40, with 958 bytes set and 171 zeros; a miss leaves
        // 40.
        for (int i = 23; i < 41; i++) {
            bytes[957] = (byte) i;
            if (sha1Prefix(bytes) == 597505910) {
                break;
            }
        }
        for (int i = -128; i < -111; i++) {
            bytes[958] = (byte) i;
            if (sha1Prefix(bytes) == -1998860212) {
                break;
            }
        }
        for (int i = 85; i < 97; i++) {
            bytes[959] = (byte) i;
            if (sha1Prefix(bytes) == 599095440) {
                break;
            }
        }
        // Position 960 tries 24 values, -103 to -80, with 961 bytes set and 168 zeros; a miss
        // leaves -80.
        for (int i = -103; i < -79; i++) {
            bytes[960] = (byte) i;
            if (sha1Prefix(bytes) == -1363817336) {
                break;
            }
        }
        for (int i = 106; i < 122; i++) {
            bytes[961] = (byte) i;
            if (sha1Prefix(bytes) == -385257071) {
                break;
            }
        }
        for (int i = -39; i < -28; i++) {
            bytes[962] = (byte) i;
            if (sha1Prefix(bytes) == -429623937) {
                break;
            }
        }
        // Position 963 scans 20 values, -45 to -26, with 964 bytes set and 165 zeros; a miss
        // leaves -26.
        for (int i = -45; i < -25; i++) {
            bytes[963] = (byte) i;
            if (sha1Prefix(bytes) == -1210378958) {
                break;
            }
        }
        for (int i = -56; i < -29; i++) {
            bytes[964] = (byte) i;
            if (sha1Prefix(bytes) == 273291580) {
                break;
            }
        }
        for (int i = -69; i < -66; i++) {
            bytes[965] = (byte) i;
            if (sha1Prefix(bytes) == -1411264480) {
                break;
            }
        }
        // Position 966 has 18 values, -82 to -65, with 967 bytes set and 162 zeros; a miss leaves
        // -65.
        for (int i = -82; i < -64; i++) {
            bytes[966] = (byte) i;
            if (sha1Prefix(bytes) == -885398901) {
                break;
            }
        }
        for (int i = 62; i < 72; i++) {
            bytes[967] = (byte) i;
            if (sha1Prefix(bytes) == -1447902152) {
                break;
            }
        }
        for (int i = 24; i < 43; i++) {
            bytes[968] = (byte) i;
            if (sha1Prefix(bytes) == 1985697935) {
                break;
            }
        }
        // Position 969 tries 18 values, 7 to 24, with 970 bytes set and 159 zeros; a miss leaves
        // 24.
        for (int i = 7; i < 25; i++) {
            bytes[969] = (byte) i;
            if (sha1Prefix(bytes) == -703245472) {
                break;
            }
        }
        for (int i = -67; i < -55; i++) {
            bytes[970] = (byte) i;
            if (sha1Prefix(bytes) == 177679423) {
                break;
            }
        }
        for (int i = 56; i < 65; i++) {
            bytes[971] = (byte) i;
            if (sha1Prefix(bytes) == -1207000894) {
                break;
            }
        }
        // Position 972 checks 17 values, -39 to -23, with 973 bytes set and 156 zeros; a miss
        // leaves -23.
        for (int i = -39; i < -22; i++) {
            bytes[972] = (byte) i;
            if (sha1Prefix(bytes) == -2079809363) {
                break;
            }
        }
        for (int i = -21; i < -2; i++) {
            bytes[973] = (byte) i;
            if (sha1Prefix(bytes) == -1626950811) {
                break;
            }
        }
        for (int i = -111; i < -99; i++) {
            bytes[974] = (byte) i;
            if (sha1Prefix(bytes) == -839232949) {
                break;
            }
        }
        // Position 975 has 21 values, -85 to -65, with 976 bytes set and 153 zeros; a miss leaves
        // -65.
        for (int i = -85; i < -64; i++) {
            bytes[975] = (byte) i;
            if (sha1Prefix(bytes) == 544122176) {
                break;
            }
        }
        for (int i = -33; i < -16; i++) {
            bytes[976] = (byte) i;
            if (sha1Prefix(bytes) == 1615253167) {
                break;
            }
        }
        for (int i = -21; i < -14; i++) {
            bytes[977] = (byte) i;
            if (sha1Prefix(bytes) == -683050079) {
                break;
            }
        }
        // Position 978 has two candidates, -94 and -93; -93 is written whenever -94 fails.
        for (int i = -94; i < -92; i++) {
            bytes[978] = (byte) i;
            if (sha1Prefix(bytes) == -1447402335) {
                break;
            }
        }

        for (int i = -128; i < -124; i++) {
            bytes[979] = (byte) i;
            if (sha1Prefix(bytes) == -2103549117) {
                break;
            }
        }
        for (int i = -6; i < 5; i++) {
            bytes[980] = (byte) i;
            if (sha1Prefix(bytes) == -2121431045) {
                break;
            }
        }
        // Position 981 tries 15 values, 75 to 89, with 982 bytes set and 147 zeros; a miss leaves
        // 89.
        for (int i = 75; i < 90; i++) {
            bytes[981] = (byte) i;
            if (sha1Prefix(bytes) == 55260956) {
                break;
            }
        }
        for (int i = 105; i < 119; i++) {
            bytes[982] = (byte) i;
            if (sha1Prefix(bytes) == 1027140595) {
                break;
            }
        }
        for (int i = -35; i < -30; i++) {
            bytes[983] = (byte) i;
            if (sha1Prefix(bytes) == 778031841) {
                break;
            }
        }
        // Position 984 has 16 values, -62 to -47, with 985 bytes set and 144 zeros; a miss leaves
        // -47.
        for (int i = -62; i < -46; i++) {
            bytes[984] = (byte) i;
            if (sha1Prefix(bytes) == 704569283) {
                break;
            }
        }
        for (int i = 43; i < 55; i++) {
            bytes[985] = (byte) i;
            if (sha1Prefix(bytes) == 1050653274) {
                break;
            }
        }
        for (int i = -59; i < -45; i++) {
            bytes[986] = (byte) i;
            if (sha1Prefix(bytes) == 660443798) {
                break;
            }
        }
        // Position 987 has two candidates, -43 and -42, with 988 bytes set and 141 zeros.
        for (int i = -43; i < -41; i++) {
            bytes[987] = (byte) i;
            if (sha1Prefix(bytes) == -213082938) {
                break;
            }
        }
        // Position 988 likewise has two candidates, 66 and 67, and the byte settled at position
        // 987 is already part of each digest here.
        for (int i = 66; i < 68; i++) {
            bytes[988] = (byte) i;
            if (sha1Prefix(bytes) == -1725925106) {
                break;
            }
        }
        for (int i = 60; i < 76; i++) {
            bytes[989] = (byte) i;
            if (sha1Prefix(bytes) == -1631434365) {
                break;
            }
        }
        // Position 990 tries 22 values, 89 to 110, with 991 bytes set and 138 zeros; a miss leaves
        // 110.
        for (int i = 89; i < 111; i++) {
            bytes[990] = (byte) i;
            if (sha1Prefix(bytes) == -1010864085) {
                break;
            }
        }

        for (int i = -22; i < -3; i++) {
            bytes[991] = (byte) i;
            if (sha1Prefix(bytes) == 482714048) {
                break;
            }
        }
        for (int i = -105; i < -95; i++) {
            bytes[992] = (byte) i;
            if (sha1Prefix(bytes) == -362816087) {
                break;
            }
        }
        // Position 993 has 16 values, 85 to 100, with 994 bytes set and 135 zeros; a miss leaves
        // 100.
        for (int i = 85; i < 101; i++) {
            bytes[993] = (byte) i;
            if (sha1Prefix(bytes) == -402856828) {
                break;
            }
        }
        for (int i = -70; i < -61; i++) {
            bytes[994] = (byte) i;
            if (sha1Prefix(bytes) == -1419757274) {
                break;
            }
        }
        for (int i = 108; i < 125; i++) {
            bytes[995] = (byte) i;
            if (sha1Prefix(bytes) == 481657777) {
                break;
            }
        }
        // Position 996 scans 17 values, -58 to -42, with 997 bytes set and 132 zeros; a miss
        // leaves -42.
        for (int i = -58; i < -41; i++) {
            bytes[996] = (byte) i;
            if (sha1Prefix(bytes) == -664029145) {
                break;
            }
        }
        for (int i = -84; i < -76; i++) {
            bytes[997] = (byte) i;
            if (sha1Prefix(bytes) == 2049441510) {
                break;
            }
        }
        for (int i = 104; i < 117; i++) {
            bytes[998] = (byte) i;
            if (sha1Prefix(bytes) == -1165068537) {
                break;
            }
        }
        // Position 999 tries 7 values, 9 to 15, with 1000 bytes set and 129 zeros; a miss leaves
        // 15.
        for (int i = 9; i < 16; i++) {
            bytes[999] = (byte) i;
            if (sha1Prefix(bytes) == 1034916609) {
                break;
            }
        }
        for (int i = 31; i < 39; i++) {
            bytes[1000] = (byte) i;
            if (sha1Prefix(bytes) == 256291771) {
                break;
            }
        }
        for (int i = 3; i < 21; i++) {
            bytes[1001] = (byte) i;
            if (sha1Prefix(bytes) == -378520359) {
                break;
            }
        }
        // Position 1002 has 10 values, -36 to -27, with 1003 bytes set and 126 zeros; a miss
        // leaves -27.
        for (int i = -36; i < -26; i++) {
            bytes[1002] = (byte) i;
            if (sha1Prefix(bytes) == 1104436050) {
                break;
            }
        }

        for (int i = -113; i < -97; i++) {
            bytes[1003] = (byte) i;
            if (sha1Prefix(bytes) == 2047123293) {
                break;
            }
        }
        for (int i = 56; i < 72; i++) {
            bytes[1004] = (byte) i;
            if (sha1Prefix(bytes) == 483064476) {
                break;
            }
        }
        // Position 1005 tries 13 values, 97 to 109, with 1006 bytes set and 123 zeros; a miss
        // leaves 109.
        for (int i = 97; i < 110; i++) {
            bytes[1005] = (byte) i;
            if (sha1Prefix(bytes) == -590948383) {
                break;
            }
        }
        for (int i = -128; i < -113; i++) {
            bytes[1006] = (byte) i;
            if (sha1Prefix(bytes) == -1296041384) {
                break;
            }
        }
        for (int i = -45; i < -28; i++) {
            bytes[1007] = (byte) i;
            if (sha1Prefix(bytes) == 177985706) {
                break;
            }
        }
        // Position 1008 checks 7 values, -8 to -2, with 1009 bytes set and 120 zeros; a miss
        // leaves -2.
        for (int i = -8; i < -1; i++) {
            bytes[1008] = (byte) i;
            if (sha1Prefix(bytes) == -1572712246) {
                break;
            }
        }
        for (int i = -57; i < -52; i++) {
            bytes[1009] = (byte) i;
            if (sha1Prefix(bytes) == 1142484267) {
                break;
            }
        }
        for (int i = 12; i < 37; i++) {
            bytes[1010] = (byte) i;
            if (sha1Prefix(bytes) == -603681135) {
                break;
            }
        }
        // Position 1011 has 16 values, 65 to 80, with 1012 bytes set and 117 zeros; a miss leaves
        // 80.
        for (int i = 65; i < 81; i++) {
            bytes[1011] = (byte) i;
            if (sha1Prefix(bytes) == -2132964330) {
                break;
            }
        }
        for (int i = 41; i < 54; i++) {
            bytes[1012] = (byte) i;
            if (sha1Prefix(bytes) == 1258146602) {
                break;
            }
        }
        for (int i = -9; i < 8; i++) {
            bytes[1013] = (byte) i;
            if (sha1Prefix(bytes) == -2133757979) {
                break;
            }
        }

        // Position 1014 tries 19 values, -71 to -53, with 1015 bytes set and 114 zeros; a miss
        // leaves -53.
        for (int i = -71; i < -52; i++) {
            bytes[1014] = (byte) i;
            if (sha1Prefix(bytes) == -1442424100) {
                break;
            }
        }
        for (int i = -13; i < -6; i++) {
            bytes[1015] = (byte) i;
            if (sha1Prefix(bytes) == 1565880963) {
                break;
            }
        }
        for (int i = -108; i < -92; i++) {
            bytes[1016] = (byte) i;
            if (sha1Prefix(bytes) == 411496547) {
                break;
            }
        }
        // Position 1017 scans 21 values, 29 to 49, with 1018 bytes set and 111 zeros; a miss
        // leaves 49.
        for (int i = 29; i < 50; i++) {
            bytes[1017] = (byte) i;
            if (sha1Prefix(bytes) == -943866057) {
                break;
            }
        }
        for (int i = 31; i < 46; i++) {
            bytes[1018] = (byte) i;
            if (sha1Prefix(bytes) == -1801206802) {
                break;
            }
        }
        for (int i = 73; i < 79; i++) {
            bytes[1019] = (byte) i;
            if (sha1Prefix(bytes) == -517961955) {
                break;
            }
        }
        // Position 1020 has 20 values, 76 to 95, with 1021 bytes set and 108 zeros; a miss leaves
        // 95.
        for (int i = 76; i < 96; i++) {
            bytes[1020] = (byte) i;
            if (sha1Prefix(bytes) == 273837484) {
                break;
            }
        }
        for (int i = -83; i < -78; i++) {
            bytes[1021] = (byte) i;
            if (sha1Prefix(bytes) == 1679012268) {
                break;
            }
        }
        for (int i = -128; i < -124; i++) {
            bytes[1022] = (byte) i;
            if (sha1Prefix(bytes) == -1141681009) {
                break;
            }
        }
        // Position 1023 tries 9 values, 32 to 40, with 1024 bytes set and 105 zeros; a miss leaves
        // 40.
        for (int i = 32; i < 41; i++) {
            bytes[1023] = (byte) i;
            if (sha1Prefix(bytes) == -1734064446) {
                break;
            }
        }
        for (int i = -77; i < -61; i++) {
            bytes[1024] = (byte) i;
            if (sha1Prefix(bytes) == 1459748266) {
                break;
            }
        }

        for (int i = 55; i < 71; i++) {
            bytes[1025] = (byte) i;
            if (sha1Prefix(bytes) == 72893123) {
                break;
            }
        }
        // Position 1026 tries 8 values, -70 to -63, with 1027 bytes set and 102 zeros; a miss
        // leaves -63.
        for (int i = -70; i < -62; i++) {
            bytes[1026] = (byte) i;
            if (sha1Prefix(bytes) == 1047226481) {
                break;
            }
        }
        for (int i = 20; i < 37; i++) {
            bytes[1027] = (byte) i;
            if (sha1Prefix(bytes) == 457407313) {
                break;
            }
        }
        for (int i = 41; i < 67; i++) {
            bytes[1028] = (byte) i;
            if (sha1Prefix(bytes) == 847240581) {
                break;
            }
        }
        // Position 1029 has 15 values, -22 to -8, with 1030 bytes set and 99 zeros; a miss leaves
        // -8.
        for (int i = -22; i < -7; i++) {
            bytes[1029] = (byte) i;
            if (sha1Prefix(bytes) == -54251280) {
                break;
            }
        }
        for (int i = -66; i < -50; i++) {
            bytes[1030] = (byte) i;
            if (sha1Prefix(bytes) == 553525271) {
                break;
            }
        }
        for (int i = -95; i < -83; i++) {
            bytes[1031] = (byte) i;
            if (sha1Prefix(bytes) == 453830146) {
                break;
            }
        }
        // Position 1032 checks 8 values, 30 to 37, with 1033 bytes set and 96 zeros; a miss leaves
        // 37.
        for (int i = 30; i < 38; i++) {
            bytes[1032] = (byte) i;
            if (sha1Prefix(bytes) == 1173378104) {
                break;
            }
        }
        for (int i = -32; i < -11; i++) {
            bytes[1033] = (byte) i;
            if (sha1Prefix(bytes) == -166005573) {
                break;
            }
        }
        for (int i = -52; i < -46; i++) {
            bytes[1034] = (byte) i;
            if (sha1Prefix(bytes) == 497121667) {
                break;
            }
        }
        // Position 1035 tries 20 values, 105 to 124, with 1036 bytes set and 93 zeros; a miss
        // leaves 124.
        for (int i = 105; i < 125; i++) {
            bytes[1035] = (byte) i;
            if (sha1Prefix(bytes) == 2044269245) {
                break;
            }
        }
        for (int i = -23; i < -3; i++) {
            bytes[1036] = (byte) i;
            if (sha1Prefix(bytes) == 1227740177) {
                break;
            }
        }

        for (int i = 58; i < 82; i++) {
            bytes[1037] = (byte) i;
            if (sha1Prefix(bytes) == 301429340) {
                break;
            }
        }
        // Position 1038 has 15 values, -68 to -54, with 1039 bytes set and 90 zeros; a miss leaves
        // -54.
        for (int i = -68; i < -53; i++) {
            bytes[1038] = (byte) i;
            if (sha1Prefix(bytes) == 443974687) {
                break;
            }
        }
        for (int i = 67; i < 73; i++) {
            bytes[1039] = (byte) i;
            if (sha1Prefix(bytes) == -1271180808) {
                break;
            }
        }
        for (int i = 81; i < 95; i++) {
            bytes[1040] = (byte) i;
            if (sha1Prefix(bytes) == 951227284) {
                break;
            }
        }
        // Position 1041 scans 14 values, -94 to -81, with 1042 bytes set and 87 zeros; a miss
        // leaves -81.
        for (int i = -94; i < -80; i++) {
            bytes[1041] = (byte) i;
            if (sha1Prefix(bytes) == -1810919736) {
                break;
            }
        }
        for (int i = 60; i < 72; i++) {
            bytes[1042] = (byte) i;
            if (sha1Prefix(bytes) == -647893028) {
                break;
            }
        }
        for (int i = -26; i < -20; i++) {
            bytes[1043] = (byte) i;
            if (sha1Prefix(bytes) == -1704540551) {
                break;
            }
        }
        // Position 1044 tries 30 values, -25 to 4, crossing zero, with 1045 bytes set and 84
        // zeros; a miss leaves 4.
        for (int i = -25; i < 5; i++) {
            bytes[1044] = (byte) i;
            if (sha1Prefix(bytes) == -1987047294) {
                break;
            }
        }
        for (int i = -106; i < -90; i++) {
            bytes[1045] = (byte) i;
            if (sha1Prefix(bytes) == -1738866939) {
                break;
            }
        }
        for (int i = -123; i < -101; i++) {
            bytes[1046] = (byte) i;
            if (sha1Prefix(bytes) == 1555453154) {
                break;
            }
        }
        // Position 1047 has 20 values, -14 to 5, with 1048 bytes set and 81 zeros; a miss leaves
        // 5.
        for (int i = -14; i < 6; i++) {
            bytes[1047] = (byte) i;
            if (sha1Prefix(bytes) == 1865887881) {
                break;
            }
        }
        for (int i = -110; i < -102; i++) {
            bytes[1048] = (byte) i;
            if (sha1Prefix(bytes) == 1183374008) {
                break;
            }
        }

        for (int i = 98; i < 103; i++) {
            bytes[1049] = (byte) i;
            if (sha1Prefix(bytes) == 1824151454) {
                break;
            }
        }
        // Position 1050 tries 13 values, 40 to 52, with 1051 bytes set and 78 zeros; a miss leaves
        // 52.
        for (int i = 40; i < 53; i++) {
            bytes[1050] = (byte) i;
            if (sha1Prefix(bytes) == 573578997) {
                break;
            }
        }
        for (int i = 25; i < 35; i++) {
            bytes[1051] = (byte) i;
            if (sha1Prefix(bytes) == 754903674) {
                break;
            }
        }
        for (int i = 74; i < 93; i++) {
            bytes[1052] = (byte) i;
            if (sha1Prefix(bytes) == 1216300578) {
                break;
            }
        }
        // Position 1053 checks 22 values, -99 to -78, with 1054 bytes set and 75 zeros; a miss
        // leaves -78.
        for (int i = -99; i < -77; i++) {
            bytes[1053] = (byte) i;
            if (sha1Prefix(bytes) == 957935012) {
                break;
            }
        }
        for (int i = -70; i < -43; i++) {
            bytes[1054] = (byte) i;
            if (sha1Prefix(bytes) == -270071439) {
                break;
            }
        }
        for (int i = 121; i < 124; i++) {
            bytes[1055] = (byte) i;
            if (sha1Prefix(bytes) == 1657487205) {
                break;
            }
        }
        // Position 1056 has 7 values, 50 to 56, with 1057 bytes set and 72 zeros; a miss leaves
        // 56.
        for (int i = 50; i < 57; i++) {
            bytes[1056] = (byte) i;
            if (sha1Prefix(bytes) == -1984747069) {
                break;
            }
        }
        // Position 1057 tries the top four byte values, 124 to 127, with 1058 bytes set and 71
        // zeros.
        for (int i = 124; i < 128; i++) {
            bytes[1057] = (byte) i;
            if (sha1Prefix(bytes) == -855743268) {
                break;
            }
        }
        for (int i = -128; i < -114; i++) {
            bytes[1058] = (byte) i;
            if (sha1Prefix(bytes) == -686077251) {
                break;
            }
        }

        // Position 1059 tries 24 values, -56 to -33, with 1060 bytes set and 69 zeros; a miss
        // leaves -33.
        for (int i = -56; i < -32; i++) {
            bytes[1059] = (byte) i;
            if (sha1Prefix(bytes) == 1126025317) {
                break;
            }
        }
        for (int i = -78; i < -50; i++) {
            bytes[1060] = (byte) i;
            if (sha1Prefix(bytes) == 555994881) {
                break;
            }
        }
        for (int i = -91; i < -83; i++) {
            bytes[1061] = (byte) i;
            if (sha1Prefix(bytes) == 1447306017) {
                break;
            }
        }
        // Position 1062 has 16 values, -77 to -62, with 1063 bytes set and 66 zeros; a miss leaves
        // -62.
        for (int i = -77; i < -61; i++) {
            bytes[1062] = (byte) i;
            if (sha1Prefix(bytes) == -1888516196) {
                break;
            }
        }
        for (int i = 69; i < 75; i++) {
            bytes[1063] = (byte) i;
            if (sha1Prefix(bytes) == -601929472) {
                break;
            }
        }
        for (int i = 66; i < 80; i++) {
            bytes[1064] = (byte) i;
            if (sha1Prefix(bytes) == -1493256844) {
                break;
            }
        }

        // Position 1065 scans 24 values, -87 to -64, with 1066 bytes set and 63 zeros; a miss
        // leaves -64.
        for (int i = -87; i < -63; i++) {
            bytes[1065] = (byte) i;
            if (sha1Prefix(bytes) == 159665793) {
                break;
            }
        }
        for (int i = -70; i < -51; i++) {
            bytes[1066] = (byte) i;
            if (sha1Prefix(bytes) == 422292835) {
                break;
            }
        }
        for (int i = 12; i < 27; i++) {
            bytes[1067] = (byte) i;
            if (sha1Prefix(bytes) == -1958913351) {
                break;
            }
        }
        // Position 1068 tries 17 values, 57 to 73, with 1069 bytes set and 60 zeros; a miss leaves
        // 73.
        for (int i = 57; i < 74; i++) {
            bytes[1068] = (byte) i;
            if (sha1Prefix(bytes) == 240371248) {
                break;
            }
        }
        for (int i = -39; i < -22; i++) {
            bytes[1069] = (byte) i;
            if (sha1Prefix(bytes) == -786555519) {
                break;
            }
        }
        for (int i = -128; i < -108; i++) {
            bytes[1070] = (byte) i;
            if (sha1Prefix(bytes) == 831676673) {
                break;
            }
        }
        // Position 1071 has 17 values, 102 to 118, with 1072 bytes set and 57 zeros; a miss leaves
        // 118.
        for (int i = 102; i < 119; i++) {
            bytes[1071] = (byte) i;
            if (sha1Prefix(bytes) == 1298538103) {
                break;
            }
        }
        for (int i = -81; i < -61; i++) {
            bytes[1072] = (byte) i;
            if (sha1Prefix(bytes) == -458428102) {
                break;
            }
        }
        for (int i = 105; i < 128; i++) {
            bytes[1073] = (byte) i;
            if (sha1Prefix(bytes) == 413038879) {
                break;
            }
        }
        // Position 1074 has two candidates, -99 and -98; -98 is written whenever -99 fails.
        for (int i = -99; i < -97; i++) {
            bytes[1074] = (byte) i;
            if (sha1Prefix(bytes) == -168852759) {
                break;
            }
        }
        for (int i = -74; i < -69; i++) {
            bytes[1075] = (byte) i;
            if (sha1Prefix(bytes) == 433919478) {
                break;
            }
        }
        for (int i = -83; i < -65; i++) {
            bytes[1076] = (byte) i;
            if (sha1Prefix(bytes) == -1895916478) {
                break;
            }
        }
        // Position 1077 tries 24 values, -104 to -81, with 1078 bytes set and 51 zeros; a miss
        // leaves -81.
        for (int i = -104; i < -80; i++) {
            bytes[1077] = (byte) i;
            if (sha1Prefix(bytes) == -542507504) {
                break;
            }
        }
        for (int i = 7; i < 17; i++) {
            bytes[1078] = (byte) i;
            if (sha1Prefix(bytes) == 2105005394) {
                break;
            }
        }
        for (int i = 73; i < 94; i++) {
            bytes[1079] = (byte) i;
            if (sha1Prefix(bytes) == 233297346) {
                break;
            }
        }
        // Position 1080 has 14 values, -123 to -110, with 1081 bytes set and 48 zeros; a miss
        // leaves -110.
        for (int i = -123; i < -109; i++) {
            bytes[1080] = (byte) i;
            if (sha1Prefix(bytes) == 825552735) {
                break;
            }
        }

        for (int i = 60; i < 73; i++) {
            bytes[1081] = (byte) i;
            if (sha1Prefix(bytes) == 187906197) {
                break;
            }
        }
        for (int i = -6; i < 11; i++) {
            bytes[1082] = (byte) i;
            if (sha1Prefix(bytes) == -1076466281) {
                break;
            }
        }
        // Position 1083 checks 15 values, -9 to 5, with 1084 bytes set and 45 zeros; a miss leaves
        // 5.
        for (int i = -9; i < 6; i++) {
            bytes[1083] = (byte) i;
            if (sha1Prefix(bytes) == -368906507) {
                break;
            }
        }
        for (int i = -66; i < -59; i++) {
            bytes[1084] = (byte) i;
            if (sha1Prefix(bytes) == -171567388) {
                break;
            }
        }
        for (int i = -74; i < -50; i++) {
            bytes[1085] = (byte) i;
            if (sha1Prefix(bytes) == 393777515) {
                break;
            }
        }
        // Position 1086 tries 6 values, -118 to -113, with 1087 bytes set and 42 zeros; a miss
        // leaves -113.
        for (int i = -118; i < -112; i++) {
            bytes[1086] = (byte) i;
            if (sha1Prefix(bytes) == 936305100) {
                break;
            }
        }
        for (int i = -88; i < -63; i++) {
            bytes[1087] = (byte) i;
            if (sha1Prefix(bytes) == -1401428492) {
                break;
            }
        }
        for (int i = 123; i < 128; i++) {
            bytes[1088] = (byte) i;
            if (sha1Prefix(bytes) == -199341738) {
                break;
            }
        }
        // Position 1089 has 21 values from -128 to -108, with 1090 bytes set and 39 zeros; a miss
        // leaves -108.
        for (int i = -128; i < -107; i++) {
            bytes[1089] = (byte) i;
            if (sha1Prefix(bytes) == -623688913) {
                break;
            }
        }
        for (int i = 13; i < 35; i++) {
            bytes[1090] = (byte) i;
            if (sha1Prefix(bytes) == 1793434196) {
                break;
            }
        }
        for (int i = 81; i < 101; i++) {
            bytes[1091] = (byte) i;
            if (sha1Prefix(bytes) == -1891963711) {
                break;
            }
        }
        // Position 1092 tries 7 values, -106 to -100, with 1093 bytes set and 36 zeros; a miss
        // leaves -100.
        for (int i = -106; i < -99; i++) {
            bytes[1092] = (byte) i;
            if (sha1Prefix(bytes) == -995774717) {
                break;
            }
        }
        for (int i = -41; i < -19; i++) {
            bytes[1093] = (byte) i;
            if (sha1Prefix(bytes) == 540286226) {
                break;
            }
        }
        for (int i = -19; i < -4; i++) {
            bytes[1094] = (byte) i;
            if (sha1Prefix(bytes) == 2046048959) {
                break;
            }
        }
        // Position 1095 scans 9 values, -125 to -117, with 1096 bytes set and 33 zeros; a miss
        // leaves -117.
        for (int i = -125; i < -116; i++) {
            bytes[1095] = (byte) i;
            if (sha1Prefix(bytes) == 1769659803) {
                break;
            }
        }
        for (int i = -15; i < 2; i++) {
            bytes[1096] = (byte) i;
            if (sha1Prefix(bytes) == 292393571) {
                break;
            }
        }
        for (int i = 5; i < 21; i++) {
            bytes[1097] = (byte) i;
            if (sha1Prefix(bytes) == 728866947) {
                break;
            }
        }
        // Position 1098 has 23 values, 80 to 102, with 1099 bytes set and 30 zeros; a miss leaves
        // 102.
        for (int i = 80; i < 103; i++) {
            bytes[1098] = (byte) i;
            if (sha1Prefix(bytes) == -684912120) {
                break;
            }
        }
        for (int i = 124; i < 128; i++) {
            bytes[1099] = (byte) i;
            if (sha1Prefix(bytes) == 1801818261) {
                break;
            }
        }
        for (int i = 96; i < 126; i++) {
            bytes[1100] = (byte) i;
            if (sha1Prefix(bytes) == -532324467) {
                break;
            }
        }
        // Position 1101 tries 23 values, -37 to -15, with 1102 bytes set and 27 zeros; a miss
        // leaves -15.
        for (int i = -37; i < -14; i++) {
            bytes[1101] = (byte) i;
            if (sha1Prefix(bytes) == 186390259) {
                break;
            }
        }
        for (int i = -73; i < -50; i++) {
            bytes[1102] = (byte) i;
            if (sha1Prefix(bytes) == 798369754) {
                break;
            }
        }
        for (int i = -63; i < -53; i++) {
            bytes[1103] = (byte) i;
            if (sha1Prefix(bytes) == 1776489751) {
                break;
            }
        }
        // Position 1104 checks 12 values, -81 to -70, with 1105 bytes set and 24 zeros; a miss
        // leaves -70.
        for (int i = -81; i < -69; i++) {
            bytes[1104] = (byte) i;
            if (sha1Prefix(bytes) == -1792227194) {
                break;
            }
        }
        for (int i = 36; i < 62; i++) {
            bytes[1105] = (byte) i;
            if (sha1Prefix(bytes) == -1070844184) {
                break;
            }
        }
        for (int i = 23; i < 39; i++) {
            bytes[1106] = (byte) i;
            if (sha1Prefix(bytes) == -921378844) {
                break;
            }
        }
        // Position 1107 has 23 values, 15 to 37, with 1108 bytes set and 21 zeros; a miss leaves
        // 37.
        for (int i = 15; i < 38; i++) {
            bytes[1107] = (byte) i;
            if (sha1Prefix(bytes) == 1732583107) {
                break;
            }
        }

        for (int i = -108; i < -83; i++) {
            bytes[1108] = (byte) i;
            if (sha1Prefix(bytes) == 1450183017) {
                break;
            }
        }
        for (int i = -2; i < 5; i++) {
            bytes[1109] = (byte) i;
            if (sha1Prefix(bytes) == -1578153414) {
                break;
            }
        }
        // Position 1110 tries 16 values, 54 to 69, with 1111 bytes set and 18 zeros; a miss leaves
        // 69.
        for (int i = 54; i < 70; i++) {
            bytes[1110] = (byte) i;
            if (sha1Prefix(bytes) == 589385198) {
                break;
            }
        }
        for (int i = 60; i < 76; i++) {
            bytes[1111] = (byte) i;
            if (sha1Prefix(bytes) == -999852761) {
                break;
            }
        }
        for (int i = -61; i < -35; i++) {
            bytes[1112] = (byte) i;
            if (sha1Prefix(bytes) == 1198133414) {
                break;
            }
        }
        // Position 1113 scans 20 values, -3 to 16, with 1114 bytes set and 15 zeros; a miss leaves
        // 16.
        for (int i = -3; i < 17; i++) {
            bytes[1113] = (byte) i;
            if (sha1Prefix(bytes) == 1227753550) {
                break;
            }
        }
        for (int i = -124; i < -110; i++) {
            bytes[1114] = (byte) i;
            if (sha1Prefix(bytes) == -39952432) {
                break;
            }
        }

        for (int i = -93; i < -79; i++) {
            bytes[1115] = (byte) i;
            if (sha1Prefix(bytes) == -95943512) {
                break;
            }
        }
        // Position 1116 has 17 values, -90 to -74, with 1117 bytes set and 12 zeros; a miss leaves
        // -74.
        for (int i = -90; i < -73; i++) {
            bytes[1116] = (byte) i;
            if (sha1Prefix(bytes) == -973941370) {
                break;
            }
        }
        for (int i = -103; i < -85; i++) {
            bytes[1117] = (byte) i;
            if (sha1Prefix(bytes) == -866307120) {
                break;
            }
        }
        for (int i = 0; i < 15; i++) {
            bytes[1118] = (byte) i;
            if (sha1Prefix(bytes) == 1534901276) {
                break;
            }
        }
        // Position 1119 tries 15 values, 109 to 123, with 1120 bytes set and 9 zeros; a miss
        // leaves 123.
        for (int i = 109; i < 124; i++) {
            bytes[1119] = (byte) i;
            if (sha1Prefix(bytes) == 864557954) {
                break;
            }
        }

        for (int i = 12; i < 26; i++) {
            bytes[1120] = (byte) i;
            if (sha1Prefix(bytes) == 821835697) {
                break;
            }
        }
        for (int i = -95; i < -74; i++) {
            bytes[1121] = (byte) i;
            if (sha1Prefix(bytes) == -1666302197) {
                break;
            }
        }
        // Position 1122 starts at -128 and tries 9 values up to -120, with 1123 bytes set and 6
        // zeros.
        for (int i = -128; i < -119; i++) {
            bytes[1122] = (byte) i;
            if (sha1Prefix(bytes) == 1569355948) {
                break;
            }
        }
        for (int i = -105; i < -89; i++) {
            bytes[1123] = (byte) i;
            if (sha1Prefix(bytes) == 1890525477) {
                break;
            }
        }
        for (int i = -87; i < -75; i++) {
            bytes[1124] = (byte) i;
            if (sha1Prefix(bytes) == 44412709) {
                break;
            }
        }
        // Position 1125 has 15 values from -128 to -114; only 3 zero bytes now trail the 1126
        // chosen ones.
        for (int i = -128; i < -113; i++) {
            bytes[1125] = (byte) i;
            if (sha1Prefix(bytes) == -1206076594) {
                break;
            }
        }
        for (int i = 15; i < 43; i++) {
            bytes[1126] = (byte) i;
            if (sha1Prefix(bytes) == 1823398716) {
                break;
            }
        }
        for (int i = -16; i < -3; i++) {
            bytes[1127] = (byte) i;
            if (sha1Prefix(bytes) == 930556363) {
                break;
            }
        }
        // Position 1128 is the last index of the 1129-byte array, so no zero tail remains and this
        // digest covers only chosen bytes; it tries 19 values, 61 to 79, and a miss leaves 79.
        for (int i = 61; i < 80; i++) {
            bytes[1128] = (byte) i;
            if (sha1Prefix(bytes) == 2012194152) {
                break;
            }
        }
        // The array filled in place is returned. It is allocated fresh on each call, so the caller
        // owns it, and changing it does not affect later calls, which rebuild everything from
        // scratch.
        return bytes;
    }
}
