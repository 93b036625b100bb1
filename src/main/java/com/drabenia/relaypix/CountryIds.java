/*
 * Maps each two-letter name, plus COUNTRY_LIST, to an int constant. Values start at 0x7f0c0000 and
 * rise by exactly one per field in declaration order, and the names are declared in ascending
 * alphabetical order, so a value minus 0x7f0c0000 equals the field's position. Every value is
 * distinct, and all share the upper half 0x7f0c, which differs from the 0x7f04 used by
 * AnimationIds, so no value here equals one there. The class has no methods; callers only read its
 * fields.
 */
package com.drabenia.relaypix;

/**
 * Final and holding only static fields, so nothing extends it and an instance would carry no
 * state; Java still supplies an implicit public no-argument constructor because none is declared.
 */
public final class CountryIds {
  /**
   * Start of the sequence: AC has position 0, so its value is 0x7f0c0000 + 0, and each following
   * field is the previous value plus one.
   */
  public static final int AC = 0x7f0c0000;
  public static final int AD = 0x7f0c0001;
  public static final int AE = 0x7f0c0002;
  public static final int AF = 0x7f0c0003;
  public static final int AG = 0x7f0c0004;
  public static final int AI = 0x7f0c0005;
  public static final int AK = 0x7f0c0006;
  public static final int AL = 0x7f0c0007;
  public static final int AM = 0x7f0c0008;
  public static final int AN = 0x7f0c0009;
  public static final int AO = 0x7f0c000a;
  public static final int AQ = 0x7f0c000b;
  public static final int AR = 0x7f0c000c;
  public static final int AS = 0x7f0c000d;
  public static final int AT = 0x7f0c000e;
  public static final int AU = 0x7f0c000f;
  public static final int AW = 0x7f0c0010;
  public static final int AX = 0x7f0c0011;
  /**
   * AZ closes the names beginning with A at 0x7f0c0012, position 18, so those 19 names fill
   * 0x7f0c0000 through 0x7f0c0012 and BA follows at 0x7f0c0013.
   */
  public static final int AZ = 0x7f0c0012;
  public static final int BA = 0x7f0c0013;
  public static final int BB = 0x7f0c0014;
  public static final int BD = 0x7f0c0015;
  public static final int BE = 0x7f0c0016;
  public static final int BF = 0x7f0c0017;
  public static final int BG = 0x7f0c0018;
  public static final int BH = 0x7f0c0019;
  public static final int BI = 0x7f0c001a;
  public static final int BJ = 0x7f0c001b;
  public static final int BL = 0x7f0c001c;
  public static final int BM = 0x7f0c001d;
  public static final int BN = 0x7f0c001e;
  public static final int BO = 0x7f0c001f;
  public static final int BR = 0x7f0c0020;
  public static final int BS = 0x7f0c0021;
  public static final int BT = 0x7f0c0022;
  public static final int BW = 0x7f0c0023;
  public static final int BY = 0x7f0c0024;
  public static final int BZ = 0x7f0c0025;
  /**
   * Worked position: CA is 0x7f0c0026, and 0x26 is 38, matching the 19 names starting with A plus
   * the 19 starting with B declared before it.
   */
  public static final int CA = 0x7f0c0026;
  public static final int CC = 0x7f0c0027;
  public static final int CE = 0x7f0c0028;
  public static final int CF = 0x7f0c0029;
  public static final int CG = 0x7f0c002a;
  public static final int CH = 0x7f0c002b;
  public static final int CI = 0x7f0c002c;
  public static final int CK = 0x7f0c002d;
  public static final int CL = 0x7f0c002e;
  public static final int CM = 0x7f0c002f;
  public static final int CN = 0x7f0c0030;
  /**
   * CO at 0x31, or 49, is the last field before the one name that is not two letters long; up to
   * here a field's index among the two-letter names equals its position in the list.
   */
  public static final int CO = 0x7f0c0031;
  /**
   * The only name longer than two letters: after the shared C, its O sorts before the R of CR, and
   * CO sorts first as its prefix, so it sits between them and takes 0x32, or 50, moving every
   * later two-letter name one value above its index among two-letter names alone.
   */
  public static final int COUNTRY_LIST = 0x7f0c0032;
  /**
   * Worked offset: CR is index 50 among the two-letter names, since AC through CO take 0 to 49,
   * yet its value 0x33 is 51, index plus one, because COUNTRY_LIST holds slot 50.
   */
  public static final int CR = 0x7f0c0033;
  public static final int CS = 0x7f0c0034;
  public static final int CU = 0x7f0c0035;
  public static final int CV = 0x7f0c0036;
  public static final int CX = 0x7f0c0037;
  public static final int CY = 0x7f0c0038;
  public static final int CZ = 0x7f0c0039;
  public static final int DE = 0x7f0c003a;
  public static final int DG = 0x7f0c003b;
  public static final int DJ = 0x7f0c003c;
  public static final int DK = 0x7f0c003d;
  public static final int DM = 0x7f0c003e;
  public static final int DO = 0x7f0c003f;
  public static final int DZ = 0x7f0c0040;
  public static final int EC = 0x7f0c0041;
  public static final int EE = 0x7f0c0042;
  public static final int EG = 0x7f0c0043;
  public static final int ER = 0x7f0c0044;
  public static final int ES = 0x7f0c0045;
  public static final int ET = 0x7f0c0046;
  public static final int FI = 0x7f0c0047;
  public static final int FJ = 0x7f0c0048;
  public static final int FK = 0x7f0c0049;
  public static final int FM = 0x7f0c004a;
  public static final int FO = 0x7f0c004b;
  public static final int FR = 0x7f0c004c;
  public static final int GB = 0x7f0c004d;
  public static final int GD = 0x7f0c004e;
  public static final int GE = 0x7f0c004f;
  public static final int GF = 0x7f0c0050;
  public static final int GH = 0x7f0c0051;
  public static final int GI = 0x7f0c0052;
  public static final int GL = 0x7f0c0053;
  public static final int GM = 0x7f0c0054;
  public static final int GN = 0x7f0c0055;
  public static final int GP = 0x7f0c0056;
  public static final int GQ = 0x7f0c0057;
  public static final int GR = 0x7f0c0058;
  public static final int GT = 0x7f0c0059;
  public static final int GU = 0x7f0c005a;
  public static final int GW = 0x7f0c005b;
  public static final int GY = 0x7f0c005c;
  public static final int HK = 0x7f0c005d;
  public static final int HN = 0x7f0c005e;
  public static final int HR = 0x7f0c005f;
  public static final int HT = 0x7f0c0060;
  public static final int HU = 0x7f0c0061;
  public static final int HW = 0x7f0c0062;
  /**
   * Mid-list check of the rule: ID is 0x7f0c0063, and 0x63 is 99, which is its position as the
   * hundredth field.
   */
  public static final int ID = 0x7f0c0063;
  public static final int IE = 0x7f0c0064;
  public static final int IL = 0x7f0c0065;
  public static final int IN = 0x7f0c0066;
  public static final int IQ = 0x7f0c0067;
  public static final int IR = 0x7f0c0068;
  public static final int IS = 0x7f0c0069;
  public static final int IT = 0x7f0c006a;
  public static final int JM = 0x7f0c006b;
  public static final int JO = 0x7f0c006c;
  public static final int JP = 0x7f0c006d;
  public static final int KE = 0x7f0c006e;
  public static final int KG = 0x7f0c006f;
  public static final int KH = 0x7f0c0070;
  public static final int KI = 0x7f0c0071;
  public static final int KM = 0x7f0c0072;
  public static final int KN = 0x7f0c0073;
  public static final int KR = 0x7f0c0074;
  public static final int KW = 0x7f0c0075;
  public static final int KY = 0x7f0c0076;
  public static final int KZ = 0x7f0c0077;
  public static final int LA = 0x7f0c0078;
  public static final int LB = 0x7f0c0079;
  public static final int LC = 0x7f0c007a;
  public static final int LI = 0x7f0c007b;
  public static final int LK = 0x7f0c007c;
  public static final int LR = 0x7f0c007d;
  public static final int LS = 0x7f0c007e;
  public static final int LT = 0x7f0c007f;
  public static final int LU = 0x7f0c0080;
  public static final int LV = 0x7f0c0081;
  public static final int LY = 0x7f0c0082;
  public static final int MA = 0x7f0c0083;
  public static final int MC = 0x7f0c0084;
  public static final int MD = 0x7f0c0085;
  public static final int ME = 0x7f0c0086;
  public static final int MG = 0x7f0c0087;
  public static final int MH = 0x7f0c0088;
  public static final int MI = 0x7f0c0089;
  public static final int MK = 0x7f0c008a;
  public static final int ML = 0x7f0c008b;
  public static final int MM = 0x7f0c008c;
  public static final int MN = 0x7f0c008d;
  public static final int MO = 0x7f0c008e;
  public static final int MQ = 0x7f0c008f;
  public static final int MR = 0x7f0c0090;
  public static final int MS = 0x7f0c0091;
  public static final int MT = 0x7f0c0092;
  public static final int MU = 0x7f0c0093;
  public static final int MV = 0x7f0c0094;
  public static final int MW = 0x7f0c0095;
  public static final int MX = 0x7f0c0096;
  public static final int MY = 0x7f0c0097;
  public static final int MZ = 0x7f0c0098;
  public static final int NA = 0x7f0c0099;
  public static final int NC = 0x7f0c009a;
  public static final int NE = 0x7f0c009b;
  public static final int NF = 0x7f0c009c;
  public static final int NG = 0x7f0c009d;
  public static final int NI = 0x7f0c009e;
  public static final int NL = 0x7f0c009f;
  public static final int NO = 0x7f0c00a0;
  public static final int NP = 0x7f0c00a1;
  public static final int NR = 0x7f0c00a2;
  public static final int NU = 0x7f0c00a3;
  public static final int NZ = 0x7f0c00a4;
  public static final int OM = 0x7f0c00a5;
  public static final int PA = 0x7f0c00a6;
  public static final int PE = 0x7f0c00a7;
  public static final int PG = 0x7f0c00a8;
  public static final int PH = 0x7f0c00a9;
  public static final int PK = 0x7f0c00aa;
  public static final int PL = 0x7f0c00ab;
  public static final int PM = 0x7f0c00ac;
  public static final int PR = 0x7f0c00ad;
  public static final int PT = 0x7f0c00ae;
  public static final int PW = 0x7f0c00af;
  public static final int PY = 0x7f0c00b0;
  public static final int QA = 0x7f0c00b1;
  /**
   * RE is 0xb2, one above QA at 0xb1, although no field exists for names between them; absent
   * names leave no gap in the values, which follow list order only.
   */
  public static final int RE = 0x7f0c00b2;
  public static final int RO = 0x7f0c00b3;
  public static final int RU = 0x7f0c00b4;
  public static final int RW = 0x7f0c00b5;
  public static final int SA = 0x7f0c00b6;
  public static final int SB = 0x7f0c00b7;
  public static final int SC = 0x7f0c00b8;
  public static final int SD = 0x7f0c00b9;
  /**
   * Like every field here, SE is a static final int set from a constant expression, so Java copies
   * its value into each class that reads it at compile time; a changed value reaches those classes
   * only when they are recompiled.
   */
  public static final int SE = 0x7f0c00ba;
  public static final int SG = 0x7f0c00bb;
  public static final int SH = 0x7f0c00bc;
  public static final int SI = 0x7f0c00bd;
  public static final int SK = 0x7f0c00be;
  public static final int SL = 0x7f0c00bf;
  public static final int SM = 0x7f0c00c0;
  public static final int SN = 0x7f0c00c1;
  public static final int SO = 0x7f0c00c2;
  public static final int SP = 0x7f0c00c3;
  public static final int SR = 0x7f0c00c4;
  public static final int ST = 0x7f0c00c5;
  public static final int SV = 0x7f0c00c6;
  public static final int SY = 0x7f0c00c7;
  public static final int SZ = 0x7f0c00c8;
  public static final int TA = 0x7f0c00c9;
  public static final int TC = 0x7f0c00ca;
  public static final int TD = 0x7f0c00cb;
  public static final int TG = 0x7f0c00cc;
  public static final int TH = 0x7f0c00cd;
  public static final int TJ = 0x7f0c00ce;
  public static final int TM = 0x7f0c00cf;
  public static final int TN = 0x7f0c00d0;
  public static final int TO = 0x7f0c00d1;
  public static final int TP = 0x7f0c00d2;
  public static final int TR = 0x7f0c00d3;
  public static final int TT = 0x7f0c00d4;
  public static final int TV = 0x7f0c00d5;
  public static final int TW = 0x7f0c00d6;
  public static final int TZ = 0x7f0c00d7;
  public static final int UA = 0x7f0c00d8;
  public static final int UG = 0x7f0c00d9;
  /**
   * Worked reverse lookup: 0x7f0c00da minus the base 0x7f0c0000 leaves 0xda, which is 218, and the
   * field at position 218 is US.
   */
  public static final int US = 0x7f0c00da;
  public static final int UY = 0x7f0c00db;
  public static final int UZ = 0x7f0c00dc;
  public static final int VA = 0x7f0c00dd;
  public static final int VC = 0x7f0c00de;
  public static final int VE = 0x7f0c00df;
  public static final int VG = 0x7f0c00e0;
  public static final int VI = 0x7f0c00e1;
  public static final int VN = 0x7f0c00e2;
  public static final int VU = 0x7f0c00e3;
  public static final int WF = 0x7f0c00e4;
  public static final int WS = 0x7f0c00e5;
  public static final int YM = 0x7f0c00e6;
  public static final int YT = 0x7f0c00e7;
  /**
   * No two fields here share a value, so all of them can serve together as case labels in one
   * switch statement.
   */
  public static final int YU = 0x7f0c00e8;
  public static final int ZA = 0x7f0c00e9;
  public static final int ZM = 0x7f0c00ea;
  public static final int ZR = 0x7f0c00eb;
  /**
   * Last and highest field: 0x7f0c00ec is position 236, so the class holds 237 fields. Masking any
   * value with 0xFFFF yields its position, here 0xec, and every value stays below 0x7fffffff, so
   * all are positive ints.
   */
  public static final int ZW = 0x7f0c00ec;
}
