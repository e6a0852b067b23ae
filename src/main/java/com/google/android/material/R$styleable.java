/*
 * Holds fixed data only: named int constants and int arrays, with no method that reads or combines
 * them, and a private constructor so the class is never instantiated. Every scalar here is a small
 * non-negative number from 0 to 66, and many names share a value. The arrays hold larger numbers;
 * several repeat, contain or overlap others, and one is empty. Callers reach everything statically
 * through the class name. Each scalar is inlined into its callers when they are compiled, while
 * each array is one object that every caller shares at run time.
 */
package com.google.android.material;

/**
 * An accessor for the declared styleables in the library,
 */
public final class R$styleable {

  /**
   * Every scalar below is a static final int with a literal initializer, so it is a compile-time
   * constant. The compiler copies its value into each class that uses it. After a value here
   * changes, a caller keeps the old number until that caller is recompiled. Reading such a
   * constant also does not trigger initialization of this class. The scalars are listed in ASCII
   * order of their names, uppercase before lowercase, and that order is kept all the way down.
   */
  public static final int AL6 = 4;
  public static final int AO0i3qA7Nw = 6;
  public static final int AZPiy5Ln = 1;
  public static final int AiXezCkz5 = 2;
  /**
   * The value 39 is not unique to this name; m13fXJgH also holds 39. Code that compares these
   * constants sees two names as equal whenever their numbers match.
   */
  public static final int Al = 39;
  public static final int AqG = 2;
  public static final int BJHB = 2;
  /**
   * Zero is the most common value in this table; BLC, CAEt3roZ, CYQ59trU, DAok1tg9 and many later
   * names all equal 0. Because equal constants cannot both be case labels in one switch, a switch
   * using two such names would fail to compile with a duplicate label.
   */
  public static final int BLC = 0;
  public static final int BPWSFfG = 1;
  public static final int BUQCv2js7C = 34;
  public static final int BXQIn3 = 2;
  public static final int BY8NWzmX = 1;
  /**
   * BbL falls in the run of high values 59 through 66, held by N9Yc, a2, BbL, JL5iAPVBg, EdiOj,
   * sNH, GbxS and giowP.
   */
  public static final int BbL = 61;
  public static final int Bfs3nA = 3;
  public static final int Bmpm0r = 7;
  public static final int BrilZLX = 8;
  public static final int Bu = 4;
  public static final int BwaqbUoU = 4;
  public static final int BwpimBp9kx = 22;
  public static final int BzEe = 12;
  public static final int C3nRP5Gof8 = 3;
  public static final int CAEt3roZ = 0;
  public static final int CCT3J = 1;
  public static final int CINh2J = 1;
  public static final int CYQ59trU = 0;
  public static final int CZc1k3fe = 3;
  public static final int Cy = 5;
  public static final int DA = 16;
  public static final int DAok1tg9 = 0;
  public static final int DDoMBr = 10;
  public static final int DErM = 0;
  public static final int DPBcJxK = 5;
  public static final int DZAH = 0;
  public static final int Dj = 24;
  public static final int DlRA1U0 = 16;
  public static final int DqMtbCFob = 18;
  public static final int DwZcvu = 1;
  public static final int Dy = 0;
  public static final int E3Vkhxva = 0;
  public static final int EI = 5;
  public static final int EQqdKjH = 11;
  public static final int Ec8 = 9;
  public static final int EdiOj = 63;
  public static final int F7q5E = 1;
  public static final int FH7B3hbM = 4;
  public static final int FKN95fFjzK = 2;
  public static final int Fiaq8f = 6;
  public static final int FpT9jb = 9;
  public static final int Fu = 2;
  public static final int Fx1Kmeq = 5;
  public static final int G4j = 17;
  public static final int GGModkT = 2;
  public static final int GQdbbwSUS = 29;
  public static final int GYc = 17;
  public static final int GbS = 3;
  /**
   * GbxS is 65, one below giowP, which carries the largest scalar value in the table.
   */
  public static final int GbxS = 65;
  public static final int GdXmNzSt = 0;
  public static final int GoF = 3;
  public static final int GwsX = 2;
  public static final int H6V = 26;
  public static final int HBx = 5;
  public static final int HD5 = 2;
  public static final int HF = 4;
  public static final int HFZzF = 18;
  public static final int HGx3Xh1p3 = 1;
  public static final int HTxxQw = 2;
  public static final int HlUQrIwpS = 10;
  public static final int Hlh = 0;
  public static final int HpHXoO = 8;
  /**
   * The values 57 and 58 do not appear next to I63J's 56 in this part of the table, so the numbers
   * are not packed without gaps. A new value cannot be inferred from its neighbours.
   */
  public static final int I63J = 56;
  public static final int I7 = 13;
  public static final int IDGpHKt0 = 8;
  public static final int IL9mTr = 0;
  public static final int IO6w = 14;
  public static final int IYMW8 = 4;
  public static final int Ia5ITWZE4h = 4;
  public static final int IhN = 33;
  public static final int IupJy = 5;
  public static final int J7QOumJ = 5;
  public static final int J8e3i1Lqh = 0;
  public static final int JHHPz0I = 2;
  public static final int JL5iAPVBg = 62;
  public static final int JLSJ = 52;
  public static final int JQ2ZJiZ = 12;
  public static final int JSMWVj9S = 32;
  public static final int JZ5hohEInE = 2;
  public static final int JZo = 0;
  public static final int Jct6Ok = 0;
  public static final int JqOKJpDD4 = 4;
  public static final int JuAxkY = 5;
  public static final int JwPDx2RUD = 0;
  public static final int K5 = 43;
  public static final int K6THFT = 4;
  /**
   * Three names hold 32: K8m7Y8AtK, JSMWVj9S and P0YK3. Changing one of them leaves the other two
   * unchanged, because each is a separate constant even though the values match.
   */
  public static final int K8m7Y8AtK = 32;
  public static final int KEvgTo9 = 10;
  public static final int KGBJ2gGKg = 6;
  public static final int KggZC02a = 4;
  public static final int Kjkx6q = 5;
  public static final int Kk5i = 30;
  public static final int KlYonies4 = 7;
  public static final int KoKCZPTTs = 20;
  public static final int L4lcSUnAII = 7;
  public static final int LDKKbClQbp = 16;
  public static final int Lbj = 8;
  public static final int Ld = 8;
  public static final int LeQRxs = 9;
  public static final int Lfn6zI5ZPU = 10;
  public static final int Li = 4;
  public static final int LnzXP2i = 1;
  public static final int LtZCBjbZmr = 18;
  public static final int LtxNy = 1;
  public static final int M0LTL = 5;
  public static final int M3Xt7U = 7;
  public static final int MBjc52e = 8;
  public static final int MHRvQhjsLL = 8;
  /**
   * Mcq3Cq36 and tCoIbl3s both hold 37. This is another pair of names with a shared value, which a
   * search by number must expect.
   */
  public static final int Mcq3Cq36 = 37;
  public static final int Mi = 6;
  public static final int Mj0czzQ = 1;
  public static final int Mm7brtt = 7;
  public static final int MpNKUYP = 21;
  public static final int MuZeN = 12;
  public static final int MvuQpWs = 14;
  public static final int N9Yc = 59;
  public static final int NFocEw = 8;
  public static final int NIg0 = 0;
  public static final int NeD = 1;
  public static final int NeWNV = 27;
  public static final int Nex6vR = 17;
  public static final int Nfh7B = 20;
  public static final int NqgRahVHp = 11;
  public static final int NsOZW = 7;
  public static final int NuiX66mio6 = 38;
  public static final int Nxzol = 17;
  public static final int OM = 17;
  public static final int OeAvh5p = 1;
  public static final int Og = 15;
  public static final int OgT = 7;
  public static final int Oh3GZA = 22;
  public static final int OnhVJ0Z = 4;
  public static final int OxB = 0;
  public static final int Oyj = 1;
  /**
   * P0YK3 repeats the 32 already held by JSMWVj9S and K8m7Y8AtK.
   */
  public static final int P0YK3 = 32;
  public static final int P3vD0A = 22;
  public static final int PBmN = 19;
  public static final int PKF = 9;
  public static final int PMf4FDjzm = 1;
  public static final int PaSXjVPDb = 1;
  public static final int PdH = 6;
  public static final int Pl6oYW = 27;
  public static final int QAxKaYOV0 = 7;
  public static final int QGT = 2;
  public static final int QKW = 0;
  public static final int QKX = 0;
  public static final int QNq = 2;
  public static final int QNxXNr = 2;
  public static final int QSXADvtK = 14;
  public static final int QT3jP = 1;
  public static final int QTybKRUW = 3;
  public static final int QV = 17;
  public static final int QdBnSA = 3;
  public static final int QnXDY = 4;
  public static final int R1 = 2;
  public static final int R1oE = 17;
  public static final int RIA0k0YFRC = 3;
  public static final int Rbs5hG = 11;
  public static final int Rf = 6;
  public static final int RhlGhM = 0;
  public static final int RnAAiIj = 5;
  public static final int S17zBa = 2;
  public static final int S2Z = 11;
  public static final int SJEbX19CWC = 5;
  public static final int SKYvY4 = 0;
  public static final int SR8w = 13;
  public static final int SYXx = 42;
  public static final int Sjx = 12;
  public static final int T1 = 3;
  public static final int T2okkrc = 14;
  public static final int TCmPcH = 11;
  public static final int TQ = 2;
  public static final int TdP4Bv4f2 = 30;
  public static final int TiKC1VGhQ = 28;
  public static final int Tk = 2;
  public static final int TlEQEnX = 5;
  public static final int TmOF = 15;
  public static final int Tqg = 10;
  public static final int Tzyb4sGwY2 = 14;
  public static final int UHjp = 18;
  public static final int UNiJah = 6;
  /**
   * UQFL and nYBGY both equal 36. Like the other shared values, each stays an independent
   * compile-time constant.
   */
  public static final int UQFL = 36;
  public static final int UaUg8IR = 2;
  public static final int Ug8y4fB3YY = 0;
  public static final int UrAdvn = 4;
  public static final int UtpqNQcpc9 = 2;
  public static final int V6 = 5;
  public static final int VBsZ5a6w5 = 1;
  public static final int VEnot = 15;
  public static final int VFxDQAaC = 1;
  public static final int VK2P = 3;
  public static final int VPAgP8 = 2;
  public static final int VPM8VGFeo = 1;
  public static final int VQ6hunKf4 = 6;
  public static final int VTtSyPTp = 5;
  public static final int VXIs94q = 6;
  public static final int VXMxxa2M = 2;
  public static final int VZTbAZE = 7;
  public static final int Vf4AjDt2 = 25;
  public static final int W5PPN = 20;
  public static final int W5XVeATiN = 6;
  public static final int WAfQsYA5 = 16;
  public static final int WF = 13;
  public static final int WH8 = 5;
  public static final int WI = 0;
  public static final int WM = 53;
  public static final int WMMTg = 0;
  public static final int WNEi325C = 3;
  public static final int WllG = 11;
  public static final int Wrd = 3;
  public static final int Wt = 14;
  public static final int WtcFE0V8e = 1;
  public static final int X4UHz = 1;
  public static final int X8zoavZP = 11;
  public static final int XARD = 0;
  public static final int XGNNRkbyU = 33;
  public static final int XIGz38o3 = 7;
  /**
   * The value 34 occurs under three names: BUQCv2js7C, XINZ9np5 and ZlRwM.
   */
  public static final int XINZ9np5 = 34;
  public static final int XIu9q2W = 8;
  public static final int XPjvcyVexj = 1;
  public static final int XSHbsBO = 20;
  public static final int XTnB = 1;
  public static final int XVjyw8gT = 4;
  public static final int XWfp7 = 1;
  public static final int XY1OZm = 15;
  public static final int Xa1pfrUOFM = 10;
  public static final int Xm = 0;
  public static final int XpT46 = 1;
  public static final int XtMXM = 1;
  public static final int Xuu = 0;
  public static final int XxNc2QqkET = 9;
  public static final int Y5E = 25;
  public static final int YXZZJGu = 3;
  public static final int YZyobQZF = 25;
  public static final int Ya = 9;
  public static final int YiGflOmf = 4;
  public static final int YlQKY0l5 = 0;
  public static final int Yt = 1;
  public static final int Yx6E2Ddbvl = 5;
  public static final int Z48s = 0;
  public static final int Z91HOFP = 9;
  public static final int ZFbu0Q = 15;
  public static final int ZIVzE4mu = 7;
  public static final int ZKBev = 44;
  public static final int ZcaNh8o = 22;
  public static final int ZdjACG = 12;
  public static final int ZlRwM = 34;
  public static final int ZpcJk3C = 24;
  public static final int Zq = 0;
  public static final int ZuTmoda = 1;
  public static final int Zx = 2;
  /**
   * In ASCII order every uppercase letter sorts before every lowercase letter. That is why a2
   * comes right after Zx rather than next to the names that start with A.
   */
  public static final int a2 = 60;
  public static final int a2ygYU = 9;
  public static final int aA = 3;
  public static final int aCykK = 18;
  public static final int aE096 = 2;
  public static final int aN = 3;
  public static final int aRXqgcHc = 55;
  public static final int aaHN7a0ViM = 9;
  public static final int ac3U = 11;
  public static final int afZUq4NsO = 19;
  public static final int aoXSYK = 23;
  public static final int ax4TJCSA = 15;
  public static final int b4e = 31;
  public static final int bSiKd8Kl = 23;
  public static final int bi = 4;
  public static final int blYiXli7u = 21;
  public static final int bm = 3;
  public static final int bqfCjpc = 10;
  public static final int c1xYRE = 4;
  public static final int cE = 2;
  public static final int cNeVXick1s = 6;
  public static final int cSciPXKB1 = 2;
  public static final int cfo = 3;
  public static final int cjdV = 19;
  public static final int cu = 20;
  public static final int cwY2A6MQxp = 7;
  public static final int d2DhBoG = 6;
  public static final int d3tqs = 3;
  public static final int dW99MJhG = 22;
  public static final int daQ = 8;
  public static final int dpfu3ysXIE = 0;
  public static final int e0 = 5;
  public static final int e2FagH = 11;
  public static final int e2IfGd = 2;
  public static final int e9BIPBm4 = 7;
  public static final int eBs26FOu = 7;
  public static final int eKZr = 1;
  public static final int eMrBLIY = 33;
  public static final int eWk = 13;
  public static final int eXBfNF = 3;
  public static final int eXtQ = 0;
  public static final int ecpr = 10;
  public static final int edM = 3;
  public static final int effBWrQB = 2;
  public static final int epJ7zXF2f8 = 13;
  public static final int epvKX = 49;
  public static final int fGWzo = 19;
  public static final int fKKn7R = 8;
  public static final int fKmZWqfQmw = 54;
  public static final int fOPIbiz4 = 6;
  public static final int fTpbz = 12;
  public static final int fcfsPd7a = 4;
  public static final int fd = 12;
  public static final int fjvkW = 4;
  public static final int fu = 7;
  public static final int fw5UAu2US = 18;
  public static final int g3 = 10;
  public static final int gA9xT0 = 24;
  public static final int gAefHH6 = 0;
  public static final int gAylZnwF = 15;
  public static final int gMPVD = 2;
  public static final int gN = 7;
  public static final int gQNS4T = 1;
  public static final int gRv = 1;
  public static final int gVU = 2;
  /**
   * giowP holds 66, the highest scalar in the table. Used as an array index, 66 falls inside only
   * arrays with at least 67 elements. Shorter arrays such as u4C7sfUDW, which has 29, would throw
   * ArrayIndexOutOfBoundsException.
   */
  public static final int giowP = 66;
  public static final int goKzFvb = 0;
  public static final int gxi0pRMZ = 0;
  public static final int gzIy8 = 8;
  public static final int h7eA7OD = 16;
  public static final int hLO = 5;
  public static final int hmXqas3fTX = 6;
  public static final int hq = 25;
  public static final int hsY = 0;
  public static final int hv9 = 19;
  public static final int iG0iX = 13;
  public static final int iHl = 1;
  public static final int iL54QpajYH = 27;
  public static final int iV = 3;
  public static final int iei = 2;
  public static final int io = 5;
  public static final int iuFCtJ = 10;
  public static final int iw = 21;
  public static final int iwRpK0t = 31;
  /**
   * jC and pk both hold 35.
   */
  public static final int jC = 35;
  public static final int jIDZFBYIG = 9;
  public static final int jRYmi7 = 23;
  public static final int jSzQtm25D = 23;
  public static final int jWjXY = 13;
  public static final int jWs6V = 10;
  public static final int jc0 = 1;
  public static final int je5a71Nv = 19;
  public static final int jh = 21;
  public static final int jjROeU = 28;
  public static final int jkBz = 0;
  public static final int joa = 1;
  public static final int jsgqiUuoMC = 0;
  public static final int k9Czt = 3;
  public static final int k9zavirWr = 5;
  public static final int kXA0315F = 0;
  public static final int kfzkqT = 10;
  public static final int kj0j5KSrac = 1;
  public static final int knB3wjV9ga = 48;
  public static final int koNxKuI = 0;
  public static final int l8 = 9;
  public static final int lG = 4;
  public static final int lH3sblS7f = 45;
  public static final int lIbvLCOWcU = 2;
  public static final int lYR0RkTx6 = 26;
  public static final int ljjL4r9Lh = 2;
  public static final int llSmjvD = 18;
  public static final int lrO = 3;
  public static final int ls18agH6 = 12;
  public static final int lv8 = 12;
  public static final int lw = 12;
  public static final int lyU = 6;
  public static final int m13fXJgH = 39;
  public static final int m3dTJHFIf = 14;
  public static final int m5xprLR = 1;
  /**
   * mB and unmNT share the value 40, and mBu and uABu share 41 just after it.
   */
  public static final int mB = 40;
  public static final int mBu = 41;
  public static final int mJ = 8;
  public static final int mN = 47;
  public static final int mOqnc = 6;
  public static final int moG2pNWdb = 7;
  public static final int mouZUrfCFk = 6;
  public static final int mtW34AHM8F = 12;
  public static final int n9wOBhBnA3 = 4;
  public static final int nGbF = 9;
  public static final int nLfS0p = 16;
  public static final int nQB = 10;
  public static final int nSElIe = 1;
  public static final int nYBGY = 36;
  public static final int o5yd = 51;
  public static final int oBanFZqVx = 15;
  public static final int oCP = 8;
  public static final int oiOb16UU = 8;
  public static final int oouGM0zQGb = 15;
  public static final int p0gknk = 9;
  public static final int p6wRJLkIx = 3;
  public static final int pcdfMrh3 = 13;
  public static final int pk = 35;
  public static final int ppQhE = 14;
  public static final int q9539 = 1;
  public static final int qLouolBS = 20;
  public static final int qNE6fsy = 2;
  public static final int qXdx3 = 3;
  public static final int qa29Nsxej3 = 21;
  public static final int qcQH1OSyIL = 7;
  public static final int qfDJi9YA = 4;
  public static final int qgD87S = 3;
  public static final int qsw = 1;
  public static final int r8X = 50;
  public static final int rRkCo8d8l = 4;
  public static final int rS = 4;
  public static final int rSQ9ue9U6g = 0;
  public static final int rU = 0;
  public static final int rXA9AWiMG = 8;
  public static final int rbveNe = 1;
  public static final int regZJ8QY = 20;
  public static final int rpB = 4;
  public static final int rz5UjHG = 0;
  public static final int sAlRy9xrov = 9;
  public static final int sBPF = 7;
  public static final int sJEyXdufIz = 0;
  public static final int sJozRM = 6;
  public static final int sNH = 64;
  public static final int sWv3T7vWKn = 3;
  public static final int sYJU = 26;
  public static final int sYP = 5;
  public static final int sZe = 8;
  public static final int sgEZhmZeVr = 2;
  public static final int sr = 19;
  public static final int ss4DJko = 0;
  /**
   * tCoIbl3s repeats the 37 held by Mcq3Cq36.
   */
  public static final int tCoIbl3s = 37;
  public static final int tNCW0xA5Q = 0;
  public static final int tQE = 3;
  public static final int tbC2fq3lB = 6;
  public static final int teIRr5kY = 0;
  public static final int tqvlUtLq = 0;
  public static final int tw = 19;
  public static final int u1LAuR = 11;
  public static final int u6egRo08 = 13;
  public static final int uABu = 41;
  public static final int uFHY2he = 0;
  public static final int uJZrqKERF9 = 11;
  public static final int uU48mg = 1;
  public static final int uYCr66h = 21;
  public static final int unmNT = 40;
  public static final int uvXtaR = 1;
  public static final int v7bE = 0;
  public static final int v8ZYzwQt4u = 0;
  public static final int vEeTDS = 9;
  public static final int vPp = 10;
  public static final int veqF = 14;
  public static final int voMi10Gnn = 6;
  public static final int vtOON = 5;
  public static final int vvyNZCW7J1 = 5;
  public static final int vw = 11;
  public static final int vy = 2;
  public static final int w6vyD21o = 29;
  public static final int wCROrnGTx = 1;
  public static final int wDVw2KY3dT = 7;
  public static final int wa3ppkTC0I = 24;
  public static final int wu4Sz5Qx1D = 1;
  public static final int x6yfw = 3;
  public static final int xNW = 6;
  public static final int xOiFx = 1;
  public static final int xSncxil8 = 4;
  public static final int xUKKzuMn = 6;
  public static final int xeim = 6;
  public static final int xekNiEb = 30;
  public static final int xqHZRQqF = 9;
  public static final int xqks = 0;
  public static final int xxuem0hvH = 16;
  public static final int xyScraJ = 11;
  public static final int y1 = 0;
  public static final int y3Iiwzo = 1;
  public static final int y8eJlnaK = 16;
  public static final int yT3hErln = 16;
  public static final int yTUr = 20;
  public static final int ykmYk = 46;
  public static final int ythDm7TH = 31;
  public static final int yx8CbHLvT = 7;
  public static final int yz = 12;
  public static final int yzWP = 0;
  public static final int z1s = 3;
  public static final int z3lQViA1Ya = 4;
  public static final int zQ3tGyku = 9;
  public static final int zeU = 3;
  public static final int zjNb = 2;
  public static final int zpT = 2;
  /**
   * zqkvW0C3W is the last scalar in name order. The array fields that follow are not sorted by
   * name, so their order carries no meaning a lookup could rely on.
   */
  public static final int zqkvW0C3W = 1;
  /**
   * The arrays start here. final fixes only the field's reference, so each element stays writable,
   * and every reader shares this single array object. A write through any caller would be seen by
   * all others. Unlike the scalars, arrays are not inlined; the first read of an array field
   * initializes the class and builds them. This array has 29 elements at indexes 0 to 28, in
   * ascending order. As a worked read, u4C7sfUDW[4] is 2130969218.
   */
  public static final int[] u4C7sfUDW = { 2130968651, 2130968658, 2130968659, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969280, 2130969320, 2130969321, 2130969355, 2130969466, 2130969473, 2130969484, 2130969485, 2130969489, 2130969506, 2130969536, 2130969777, 2130969922, 2130969983, 2130969991, 2130969992, 2130970409, 2130970413, 2130970552, 2130970565 };
  /**
   * One element, so the only valid index is 0. oF[0] is 16842931 and oF[1] throws
   * ArrayIndexOutOfBoundsException. The same number also opens hdwgMWleP4, nhDw6B8NN and vVl, but
   * those hold separate copies, so editing one array changes no other.
   */
  public static final int[] oF = { 16842931 };
  /**
   * Single element 16843071. It is also the first element of NUZ and appears inside x5, lo,
   * WCKYDB, xAafM and oQDGE.
   */
  public static final int[] bU = { 16843071 };
  /**
   * AaBF has length 0, so every index, including 0, throws ArrayIndexOutOfBoundsException, while a
   * loop over it runs zero times. It is still a distinct non-null object, so code reading it never
   * sees null.
   */
  public static final int[] AaBF = { };
  /**
   * E7WwM shares five of its six values with u4C7sfUDW: 2130968651, 2130968658, 2130969466,
   * 2130970413 and 2130970565. It adds only 2130969151. The shared numbers sit at different
   * indexes in the two arrays.
   */
  public static final int[] E7WwM = { 2130968651, 2130968658, 2130969151, 2130969466, 2130970413, 2130970565 };
  public static final int[] fiUfUD = { 2130969379, 2130969517 };
  /**
   * Eight elements, indexes 0 to 7, ascending. The first element is the only one below two
   * billion; the other seven are in the higher range.
   */
  public static final int[] BA = { 16842994, 2130968977, 2130968978, 2130969765, 2130969766, 2130969918, 2130970277, 2130970282 };
  /**
   * PXA holds the same six values in the same order as anv further down. They are still two
   * objects, so PXA == anv is false while Arrays.equals(PXA, anv) is true. Writing into one does
   * not change the other.
   */
  public static final int[] PXA = { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
  /**
   * 16843161 at index 1 here is also l3EV3nwLA[0] and the single element of d5dX2gL.
   */
  public static final int[] XnigwSJ = { 16842960, 16843161 };
  public static final int[] l3EV3nwLA = { 16843161, 16843849, 16843850, 16843851 };
  /**
   * UtEm4dw8 is one of many arrays that contain 2130969355, the only element of GvU8TSd9. Here it
   * sits at index 3.
   */
  public static final int[] UtEm4dw8 = { 16842964, 16843919, 16844096, 2130969355, 2130969380, 2130969755, 2130969756, 2130970391 };
  public static final int[] M5a9f7nWj7 = { 2130970385, 2130970386, 2130970388, 2130970389 };
  public static final int[] X1qw1 = { 2130969748, 2130969749, 2130969750 };
  public static final int[] z9AIHkCR = { 16843033, 2130970315, 2130970550, 2130970551 };
  public static final int[] Evh = { 16843074, 2130970543, 2130970544, 2130970545 };
  public static final int[] sJEgEtJMH = { 16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667 };
  /**
   * Twenty-two ascending values. Index 0 holds 16842804, the same value that starts sJEgEtJMH,
   * KASspmyHH4, ImC77, oQDGE and y22iS.
   */
  public static final int[] xtwaai0eTy = { 16842804, 2130968644, 2130968645, 2130968646, 2130968647, 2130968648, 2130969336, 2130969337, 2130969338, 2130969339, 2130969341, 2130969342, 2130969343, 2130969344, 2130969359, 2130969410, 2130969444, 2130969453, 2130969666, 2130969758, 2130970463, 2130970519 };
  /**
   * The longest arrays in the table have this form: over a hundred ascending values in which only
   * indexes 0 and 1 are below two billion. Its second value, 16842926, is also Z4[0], so the same
   * number sits at index 1 here and at index 0 there.
   */
  public static final int[] WLgv1eOZNT = { 16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968614, 2130968621, 2130968622, 2130968623, 2130968624, 2130968643, 2130968952, 2130968970, 2130968971, 2130968972, 2130968973, 2130968974, 2130968979, 2130968980, 2130969095, 2130969105, 2130969164, 2130969165, 2130969166, 2130969168, 2130969169, 2130969170, 2130969171, 2130969188, 2130969190, 2130969200, 2130969232, 2130969314, 2130969315, 2130969316, 2130969326, 2130969331, 2130969348, 2130969349, 2130969352, 2130969353, 2130969354, 2130969484, 2130969500, 2130969761, 2130969762, 2130969763, 2130969764, 2130969767, 2130969768, 2130969769, 2130969770, 2130969771, 2130969772, 2130969773, 2130969774, 2130969775, 2130969955, 2130969956, 2130969957, 2130969982, 2130969984, 2130970001, 2130970007, 2130970008, 2130970009, 2130970208, 2130970209, 2130970211, 2130970212, 2130970294, 2130970295, 2130970421, 2130970486, 2130970488, 2130970489, 2130970490, 2130970492, 2130970493, 2130970494, 2130970495, 2130970507, 2130970508, 2130970582, 2130970583, 2130970585, 2130970586, 2130970623, 2130970654, 2130970655, 2130970656, 2130970657, 2130970658, 2130970659, 2130970660, 2130970661, 2130970662, 2130970663 };
  public static final int[] nPefxGg = { 2130968652, 2130968663, 2130968664, 2130968666, 2130968667, 2130968668, 2130969486, 2130969487, 2130969853, 2130969928, 2130970620, 2130970621 };
  /**
   * Nine ascending values; 16843065 at index 0 is the only one in the lower range.
   */
  public static final int[] sqhACU23nO = { 16843065, 2130969471, 2130969507, 2130969871, 2130970263, 2130970265, 2130970594, 2130970597, 2130970599 };
  public static final int[] dGkjABS = { 2130968660, 2130969355, 2130969398, 2130969399, 2130969400, 2130969401, 2130969402, 2130969474, 2130969921, 2130969947, 2130969949, 2130969950 };
  public static final int[] J7Qpk8beM = { 16843072, 2130969530 };
  /**
   * KB holds QwKTVMCnFG as one contiguous run at indexes 13 through 19: 2130969805, 806, 807, 947,
   * 949, 950 and 953. Its last two elements, 2130970230 and 2130970233, equal the whole of Fs. An
   * element inserted before index 13 would shift that run, and the last two, to higher indexes.
   */
  public static final int[] KB = { 16843039, 16843040, 16843840, 2130968660, 2130968675, 2130968676, 2130968677, 2130968678, 2130968679, 2130968681, 2130968682, 2130968683, 2130969459, 2130969805, 2130969806, 2130969807, 2130969947, 2130969949, 2130969950, 2130969953, 2130970230, 2130970233 };
  /**
   * Single element; index 0 is the only valid position.
   */
  public static final int[] xysRezjAr5 = { 2130968628 };
  /**
   * NUZ opens with 16843071, the single value in bU, followed by 16843072 and then eleven values
   * in the higher range.
   */
  public static final int[] NUZ = { 16843071, 16843072, 2130969071, 2130969072, 2130969073, 2130969075, 2130969076, 2130969077, 2130969223, 2130969224, 2130969226, 2130969227, 2130969229 };
  /**
   * Forty-two ascending values. Its last five upper values include 2130970230 and 2130970233, the
   * pair that Fs holds on its own.
   */
  public static final int[] KASspmyHH4 = { 16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130969098, 2130969099, 2130969103, 2130969104, 2130969106, 2130969107, 2130969108, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969121, 2130969122, 2130969123, 2130969125, 2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969371, 2130969472, 2130969490, 2130969494, 2130970021, 2130970230, 2130970233, 2130970272, 2130970509, 2130970524 };
  public static final int[] GGcogB10 = { 2130969097, 2130969117, 2130969118, 2130969119, 2130970216, 2130970283, 2130970284 };
  public static final int[] gom4siVfm = { 2130969508, 2130969510, 2130969511 };
  public static final int[] EozCu5f47j = { 2130969140, 2130969143 };
  public static final int[] UJc2dafOC = { 2130969141, 2130969841, 2130970217 };
  public static final int[] bsWuR = { 2130969155, 2130969156, 2130969157, 2130969230, 2130969382, 2130969383, 2130969384, 2130969385, 2130969386, 2130969387, 2130969388, 2130969389, 2130969397, 2130969455, 2130969857, 2130970203, 2130970205, 2130970392, 2130970552, 2130970554, 2130970555, 2130970562, 2130970581 };
  public static final int[] Cn = { 2130969678, 2130969679 };
  public static final int[] YQ = { 16843173, 16843551, 16844359, 2130968629, 2130969662 };
  public static final int[] dZEdabM8 = { 16843015, 2130968975, 2130968981, 2130968982 };
  /**
   * x5 and WCKYDB share most values but are not identical. WCKYDB adds 16843189 and 16843190 near
   * the start, which pushes most later shared values to higher indexes. x5 ends with values that
   * WCKYDB lacks, such as 2130970602 and 2130970628. A position valid for one array cannot be
   * assumed to hold the same number in the other.
   */
  public static final int[] x5 = { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968632, 2130968633, 2130968670, 2130968671, 2130968672, 2130969091, 2130969212, 2130969213, 2130969335, 2130969424, 2130969425, 2130969426, 2130969427, 2130969428, 2130969429, 2130969430, 2130969431, 2130969432, 2130969433, 2130969434, 2130969435, 2130969436, 2130969438, 2130969439, 2130969440, 2130969441, 2130969442, 2130969462, 2130969680, 2130969681, 2130969682, 2130969683, 2130969684, 2130969685, 2130969686, 2130969687, 2130969688, 2130969689, 2130969690, 2130969691, 2130969692, 2130969693, 2130969694, 2130969695, 2130969696, 2130969697, 2130969698, 2130969699, 2130969700, 2130969701, 2130969702, 2130969703, 2130969704, 2130969705, 2130969706, 2130969707, 2130969708, 2130969709, 2130969710, 2130969711, 2130969712, 2130969713, 2130969714, 2130969715, 2130969716, 2130969717, 2130969718, 2130969719, 2130969720, 2130969721, 2130969722, 2130969723, 2130969724, 2130969725, 2130969727, 2130969728, 2130969732, 2130969733, 2130969734, 2130969735, 2130969736, 2130969737, 2130969738, 2130969741, 2130969754, 2130969912, 2130969913, 2130969963, 2130969971, 2130969980, 2130969995, 2130969996, 2130969997, 2130970602, 2130970604, 2130970606, 2130970628 };
  /**
   * lo overlaps x5 and WCKYDB in its long middle run from 2130969424 upward. It starts with a
   * different set of lower values, so shared numbers sit at different offsets.
   */
  public static final int[] lo = { 16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968670, 2130968671, 2130968672, 2130969091, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969209, 2130969212, 2130969213, 2130969424, 2130969425, 2130969426, 2130969427, 2130969428, 2130969429, 2130969430, 2130969431, 2130969432, 2130969433, 2130969434, 2130969435, 2130969436, 2130969438, 2130969439, 2130969440, 2130969441, 2130969442, 2130969462, 2130969671, 2130969680, 2130969681, 2130969682, 2130969683, 2130969684, 2130969685, 2130969686, 2130969687, 2130969688, 2130969689, 2130969690, 2130969691, 2130969692, 2130969693, 2130969694, 2130969695, 2130969696, 2130969697, 2130969698, 2130969699, 2130969700, 2130969701, 2130969702, 2130969703, 2130969704, 2130969705, 2130969706, 2130969707, 2130969708, 2130969709, 2130969710, 2130969711, 2130969712, 2130969713, 2130969714, 2130969715, 2130969716, 2130969717, 2130969718, 2130969719, 2130969720, 2130969721, 2130969722, 2130969723, 2130969724, 2130969725, 2130969727, 2130969728, 2130969732, 2130969733, 2130969734, 2130969735, 2130969736, 2130969737, 2130969738, 2130969741, 2130969746, 2130969754 };
  public static final int[] aDqQ = { 2130969215, 2130969975 };
  /**
   * WCKYDB skips 2130969698 and 2130969721, which x5 contains in its long run. Offsets drift again
   * inside the run, not only at its start.
   */
  public static final int[] WCKYDB = { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968632, 2130968633, 2130968670, 2130968671, 2130968672, 2130969091, 2130969208, 2130969212, 2130969213, 2130969311, 2130969335, 2130969424, 2130969425, 2130969426, 2130969427, 2130969428, 2130969429, 2130969430, 2130969431, 2130969432, 2130969433, 2130969434, 2130969435, 2130969436, 2130969438, 2130969439, 2130969440, 2130969441, 2130969442, 2130969462, 2130969680, 2130969681, 2130969682, 2130969683, 2130969684, 2130969685, 2130969686, 2130969687, 2130969688, 2130969689, 2130969690, 2130969691, 2130969692, 2130969693, 2130969694, 2130969695, 2130969696, 2130969697, 2130969699, 2130969700, 2130969701, 2130969702, 2130969703, 2130969704, 2130969705, 2130969706, 2130969707, 2130969708, 2130969709, 2130969710, 2130969711, 2130969712, 2130969713, 2130969714, 2130969715, 2130969716, 2130969717, 2130969718, 2130969719, 2130969720, 2130969722, 2130969723, 2130969724, 2130969725, 2130969727, 2130969728, 2130969732, 2130969733, 2130969734, 2130969735, 2130969736, 2130969737, 2130969738, 2130969741, 2130969754, 2130969912, 2130969913, 2130969963, 2130969971, 2130969980, 2130969997, 2130970604, 2130970606 };
  public static final int[] U4t = { 2130969558, 2130970390 };
  public static final int[] hdwgMWleP4 = { 16842931, 2130969675, 2130969676, 2130969677, 2130969726, 2130969739, 2130969740 };
  public static final int[] yPeUiqSft = { 2130968641, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969281, 2130969282, 2130969283, 2130969869 };
  public static final int[] otXNuV84 = { 2130968639, 2130968640, 2130968669, 2130969163, 2130969340, 2130969458, 2130970293, 2130970531 };
  /**
   * Single element 2130969355. The same value appears in u4C7sfUDW, UtEm4dw8, dGkjABS, RZSwNZV5rI,
   * lZHwbLAItV, mYIYBVCnc, S5, vVl and Y27C64, each as its own copy.
   */
  public static final int[] GvU8TSd9 = { 2130969355 };
  public static final int[] RZSwNZV5rI = { 2130969154, 2130969355, 2130969391, 2130969472, 2130970272, 2130970279 };
  /**
   * DQBenpJgi starts with 2130968673, which is the whole content of cwiiZ; DQBenpJgi adds
   * 2130968674 at index 1.
   */
  public static final int[] DQBenpJgi = { 2130968673, 2130968674 };
  public static final int[] lZHwbLAItV = { 16842766, 2130968660, 2130968661, 2130968951, 2130969355, 2130969371, 2130969403, 2130969404, 2130969472, 2130969488, 2130969855, 2130969989, 2130970021, 2130970230, 2130970233, 2130970272, 2130970617 };
  /**
   * cwiiZ[0] equals DQBenpJgi[0]; the two arrays remain separate objects.
   */
  public static final int[] cwiiZ = { 2130968673 };
  public static final int[] F2ztuF = { 2130969547, 2130969759 };
  public static final int[] c9fkjWfsZF = { 2130969445, 2130969446, 2130969447, 2130969448, 2130969449, 2130969450, 2130969451 };
  public static final int[] Mx = { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969443, 2130969452, 2130969453, 2130969454, 2130970614 };
  public static final int[] FXpm = { 16843017, 16843264, 2130969456 };
  /**
   * ibK and Y7YPWP differ by one value. Y7YPWP omits 16842960, so 16842961, at index 2 in ibK,
   * moves to index 1 in Y7YPWP.
   */
  public static final int[] ibK = { 16842755, 16842960, 16842961 };
  public static final int[] Y7YPWP = { 16842755, 16842961 };
  public static final int[] CCsQg9DD = { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };
  public static final int[] cVDEajEld = { 16843173, 16844052 };
  public static final int[] AbtF2q9f4 = { 2130968631, 2130968948, 2130968969, 2130969231, 2130969267, 2130969501, 2130969502, 2130969503, 2130969504, 2130969944, 2130970035, 2130970036, 2130970195, 2130970630 };
  public static final int[] QwKTVMCnFG = { 2130969805, 2130969806, 2130969807, 2130969947, 2130969949, 2130969950, 2130969953 };
  /**
   * BpgdM resembles HC and HL1 but also carries 16843552, 16843553 and 2130970602. Its shared
   * values therefore stand at higher indexes than in those two arrays.
   */
  public static final int[] BpgdM = { 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969273, 2130969457, 2130969912, 2130969914, 2130970602, 2130970604, 2130970606 };
  /**
   * HC and HL1 both have 21 elements, and their first sixteen, indexes 0 to 15, are identical.
   * They differ only in the last five: HC ends with 2130970632 through 2130970636, and HL1 with
   * 2130970631 through 2130970635.
   */
  public static final int[] HC = { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969273, 2130969457, 2130969912, 2130969914, 2130970604, 2130970606, 2130970632, 2130970633, 2130970634, 2130970635, 2130970636 };
  public static final int[] Tf02W9 = { 2130969273, 2130969335, 2130969457, 2130969556, 2130969914, 2130969963, 2130969965, 2130969966, 2130969967, 2130969968, 2130970285, 2130970604 };
  /**
   * The five-value tail of HL1 is shifted down by one from HC's tail. Each array still ascends,
   * and four of those tail values are shared, at different indexes.
   */
  public static final int[] HL1 = { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969273, 2130969457, 2130969912, 2130969914, 2130970604, 2130970606, 2130970631, 2130970632, 2130970633, 2130970634, 2130970635 };
  public static final int[] qQOiHIhIY3 = { 2130969457, 2130969914, 2130969915, 2130969916, 2130969933, 2130969935, 2130969936, 2130970611, 2130970612, 2130970613, 2130970625, 2130970626, 2130970627 };
  /**
   * Another long ascending array. Like x5, lo and WCKYDB, it starts with 16842948, the single
   * value of Ht988.
   */
  public static final int[] pRgtNKge1t = { 16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968670, 2130968671, 2130968672, 2130969091, 2130969212, 2130969213, 2130969462, 2130969680, 2130969681, 2130969682, 2130969683, 2130969684, 2130969685, 2130969686, 2130969687, 2130969688, 2130969689, 2130969690, 2130969691, 2130969692, 2130969693, 2130969694, 2130969695, 2130969696, 2130969697, 2130969698, 2130969699, 2130969700, 2130969701, 2130969702, 2130969703, 2130969704, 2130969705, 2130969706, 2130969707, 2130969708, 2130969709, 2130969710, 2130969711, 2130969712, 2130969713, 2130969715, 2130969716, 2130969717, 2130969718, 2130969719, 2130969720, 2130969721, 2130969722, 2130969723, 2130969724, 2130969725, 2130969727, 2130969728, 2130969732, 2130969733, 2130969734, 2130969735, 2130969736, 2130969737, 2130969738, 2130969741, 2130969754, 2130969854, 2130969860, 2130969870, 2130969874 };
  /**
   * 16842948 appears here at index 1, not at index 0 as in x5, because 16842927 precedes it.
   */
  public static final int[] P2Xp0G04L = { 16842927, 16842948, 16843046, 16843047, 16843048, 2130969321, 2130969329, 2130969866, 2130970269 };
  public static final int[] nhDw6B8NN = { 16842931, 16842996, 16842997, 16843137 };
  public static final int[] nQE = { 2130969505, 2130969509 };
  public static final int[] sp6zvmwkZs = { 16843436, 16843437 };
  public static final int[] aZr = { 2130968653, 2130968654, 2130968655, 2130968656 };
  public static final int[] fpX687i8Ug = { 2130969813, 2130969814, 2130969815, 2130969816, 2130969817, 2130969818 };
  public static final int[] J5fB = { 16843296, 2130970280, 2130970281 };
  public static final int[] mYIYBVCnc = { 16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968660, 2130968661, 2130969239, 2130969355, 2130969489, 2130969491, 2130969492, 2130969493, 2130969495, 2130969496, 2130970021, 2130970230, 2130970233, 2130970399, 2130970400 };
  public static final int[] PYrcH9 = { 2130969096, 2130970216, 2130970284 };
  public static final int[] DLEs = { 16843277, 2130969284, 2130969285, 2130969286, 2130969287, 2130969927, 2130970006, 2130970665, 2130970666, 2130970667 };
  public static final int[] Jv = { 16843191, 16843192, 16843193, 16843194, 2130969528, 2130969540, 2130969541, 2130969548, 2130969549, 2130969553 };
  public static final int[] dQ9d = { 16843237, 2130969074, 2130969098, 2130969100, 2130969101, 2130969102, 2130969103, 2130970021, 2130970230, 2130970233, 2130970387, 2130970399, 2130970400 };
  /**
   * sl holds three values. N6ZXyuONe is sl without its middle element, and GYoPTc is sl's last
   * element alone. 2130970618 therefore sits at index 2 here, index 1 in N6ZXyuONe and index 0 in
   * GYoPTc.
   */
  public static final int[] sl = { 2130968981, 2130969090, 2130970618 };
  public static final int[] xCs5 = { 2130969322, 2130969327, 2130969328, 2130969330, 2130969667 };
  public static final int[] N6ZXyuONe = { 2130968981, 2130970618 };
  /**
   * Fs is the two-value pair 2130970230 and 2130970233, which also closes KB and appears inside
   * several other arrays in that order.
   */
  public static final int[] Fs = { 2130970230, 2130970233 };
  /**
   * JM and y22iS have three elements each and differ only at index 0, where JM has 16843958 and
   * y22iS has 16842804. Indexes 1 and 2 hold the same numbers in both.
   */
  public static final int[] JM = { 16843958, 16844159, 2130969758 };
  public static final int[] y22iS = { 16842804, 16844159, 2130969758 };
  public static final int[] mLA4 = { 2130969142, 2130969557 };
  public static final int[] JfjU = { 2130969778, 2130969780, 2130969921, 2130970410, 2130970553 };
  public static final int[] A3xOwJM78 = { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };
  /**
   * dM has 23 ascending values. It begins with 16842754, the same first value as QirlR3.
   */
  public static final int[] dM = { 16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613, 2130968630, 2130969216, 2130969495, 2130969496, 2130969932, 2130970264, 2130970588 };
  public static final int[] Z4 = { 16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969988, 2130970403 };
  public static final int[] EhMNNOv = { 2130969879, 2130969880, 2130969881, 2130969882, 2130969883, 2130969884 };
  public static final int[] c9Zcgaeh = { 2130968632, 2130968633, 2130969335, 2130969911, 2130969913, 2130969963, 2130969995, 2130969996, 2130969997, 2130970604 };
  public static final int[] c5HngsJQRW = { 2130969934, 2130969937 };
  public static final int[] a2s3 = { 2130968637, 2130969268, 2130969671, 2130969889, 2130969912, 2130970274 };
  public static final int[] PiIt = { 2130969298, 2130969672 };
  public static final int[] RoG5q = { 2130970459, 2130970460, 2130970461 };
  public static final int[] U02X = { 16843093, 16843097, 16843173, 2130969804, 2130970230 };
  public static final int[] S5 = { 2130968660, 2130969355, 2130969526, 2130969527, 2130969532, 2130969533, 2130969537, 2130969538, 2130969539, 2130969551, 2130969552, 2130969553, 2130969665, 2130969867 };
  public static final int[] hDstd7XOA = { 2130969465, 2130969535, 2130969868, 2130969947, 2130969953 };
  public static final int[] vVl = { 16842931, 16842964, 16842973, 16843039, 2130968954, 2130969327, 2130969328, 2130969346, 2130969355, 2130969465, 2130969527, 2130969529, 2130969531, 2130969532, 2130969533, 2130969534, 2130969539, 2130969540, 2130969541, 2130969542, 2130969543, 2130969544, 2130969545, 2130969546, 2130969550, 2130969553, 2130969554, 2130969867, 2130970230, 2130970233, 2130970404, 2130970405, 2130970406, 2130970407, 2130970589 };
  public static final int[] br7jt = { 2130969139, 2130970458 };
  public static final int[] Wmjrcu = { 2130968642, 2130969332, 2130969333, 2130969334, 2130969757, 2130969850, 2130969859, 2130969917, 2130969925, 2130969939, 2130970034, 2130970297, 2130970298, 2130970299, 2130970300, 2130970301, 2130970590, 2130970591, 2130970592 };
  public static final int[] K9CO5Z = { 16843126, 16843465, 2130969943 };
  /**
   * Single element; index 0 is the only valid read.
   */
  public static final int[] Nq9wP3 = { 2130970384 };
  public static final int[] cR4JK3U2 = { 16842972, 16843551, 2130969714, 2130969912, 2130970628 };
  /**
   * ESkeGEDVt's only value, 2130969841, is also UJc2dafOC[1].
   */
  public static final int[] ESkeGEDVt = { 2130969841 };
  public static final int[] oavVNTx = { 2130969872, 2130970619 };
  public static final int[] HGqd = { 2130969946, 2130969952 };
  public static final int[] P5D2p = { 16842948, 16842987, 16842993, 2130969405, 2130969406, 2130969407, 2130969408, 2130969409, 2130969673, 2130970020, 2130970292, 2130970374 };
  /**
   * Single element 2130969519.
   */
  public static final int[] BRJHlaVxe = { 2130969519 };
  /**
   * Single element 2130968680.
   */
  public static final int[] Ez = { 2130968680 };
  public static final int[] khfMWefslS = { 16842970, 16843039, 16843296, 16843364, 2130969144, 2130969207, 2130969299, 2130969461, 2130969497, 2130969670, 2130969998, 2130969999, 2130970206, 2130970207, 2130970408, 2130970417, 2130970629 };
  public static final int[] Uugd = { 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244 };
  public static final int[] p9 = { 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130970230, 2130970233, 2130970399, 2130970400 };
  public static final int[] nh = { 16842766, 16842788, 16843078, 16843486, 16843487, 2130969463, 2130969464, 2130969663, 2130969664, 2130970532, 2130970533, 2130970534, 2130970535, 2130970536, 2130970540, 2130970541, 2130970542, 2130970546, 2130970594, 2130970595, 2130970596, 2130970598 };
  public static final int[] Ze = { 2130970287, 2130970288, 2130970289 };
  public static final int[] Y27C64 = { 16843039, 2130968612, 2130968635, 2130968657, 2130968660, 2130968661, 2130969355, 2130969851 };
  public static final int[] i7yP0a = { 16842930, 16843126, 16843131, 16843362, 2130969983 };
  /**
   * s9PybA ends with 2130969214, which is also the first element of DVX9TVNQi.
   */
  public static final int[] s9PybA = { 16842960, 2130969214 };
  /**
   * anv matches PXA element for element at all six indexes. Any edit meant to keep them equal has
   * to be made in both places.
   */
  public static final int[] anv = { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
  /**
   * Single element 16843161, the same number found in XnigwSJ and at the start of l3EV3nwLA.
   */
  public static final int[] d5dX2gL = { 16843161 };
  /**
   * Single element 2130969300.
   */
  public static final int[] zb1WgdRt2 = { 2130969300 };
  public static final int[] Z4mdr3oj98 = { 16843044, 16843045, 16843074, 2130970276, 2130970296, 2130970419, 2130970420, 2130970422, 2130970537, 2130970538, 2130970539, 2130970593, 2130970600, 2130970601 };
  /**
   * GYoPTc is the last element of both sl and N6ZXyuONe, held alone as its own array.
   */
  public static final int[] GYoPTc = { 2130970618 };
  public static final int[] QirlR3 = { 16842754, 16842994, 16843087 };
  /**
   * mm4arUTI has 26 ascending values. The first 22 run without gaps from 2130970425 to 2130970446,
   * and then four values skip 2130970447 and 2130970449. Because of those skips, an element's
   * number cannot be computed from its index past position 21.
   */
  public static final int[] mm4arUTI = { 2130970425, 2130970426, 2130970427, 2130970428, 2130970429, 2130970430, 2130970431, 2130970432, 2130970433, 2130970434, 2130970435, 2130970436, 2130970437, 2130970438, 2130970439, 2130970440, 2130970441, 2130970442, 2130970443, 2130970444, 2130970445, 2130970446, 2130970448, 2130970450, 2130970451, 2130970452 };
  public static final int[] NkTUuVZPvP = { 16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969444, 2130969453, 2130970463, 2130970519 };
  /**
   * Single element 2130970514.
   */
  public static final int[] SKaF = { 2130970514 };
  /**
   * xAafM has seven lower-range values at indexes 0 to 6 and then a long ascending run in the
   * higher range. It also contains Fs's pair 2130970230 and 2130970233.
   */
  public static final int[] xAafM = { 16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968958, 2130968959, 2130968960, 2130968961, 2130968962, 2130968963, 2130968964, 2130968965, 2130968966, 2130968967, 2130968968, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969372, 2130969373, 2130969374, 2130969375, 2130969376, 2130969377, 2130969378, 2130969381, 2130969467, 2130969468, 2130969469, 2130969470, 2130969475, 2130969476, 2130969477, 2130969478, 2130969958, 2130969959, 2130969960, 2130969961, 2130969962, 2130969972, 2130969973, 2130969974, 2130969985, 2130969986, 2130969987, 2130970230, 2130970233, 2130970377, 2130970378, 2130970379, 2130970380, 2130970381, 2130970414, 2130970415, 2130970416 };
  public static final int[] ImC77 = { 16842804, 2130969369, 2130969370 };
  public static final int[] ynZ0m99tK = { 16842927, 16843072, 2130968976, 2130969152, 2130969153, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969777, 2130969779, 2130969852, 2130969867, 2130969919, 2130969920, 2130969983, 2130970409, 2130970411, 2130970412, 2130970552, 2130970556, 2130970557, 2130970558, 2130970559, 2130970560, 2130970561, 2130970563, 2130970564 };
  public static final int[] oQDGE = { 16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968660 };
  public static final int[] nDzeF = { 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130970602 };
  public static final int[] U8zb4Dg = { 16842960, 2130968649, 2130969210, 2130969211, 2130969350, 2130969672, 2130969909, 2130969963, 2130970375, 2130970603, 2130970605 };
  /**
   * DVX9TVNQi starts with the value that ends s9PybA, then adds four consecutive numbers from
   * 2130970015 to 2130970018.
   */
  public static final int[] DVX9TVNQi = { 2130969214, 2130970015, 2130970016, 2130970017, 2130970018 };
  public static final int[] A0GH78JTfE = { 16842752, 16842970, 2130969948, 2130969951, 2130970529 };
  public static final int[] FVPo7mSnpJ = { 16842964, 2130968660, 2130968661 };
  /**
   * Single element 16842948, the number that opens x5, lo, WCKYDB, pRgtNKge1t and P5D2p.
   */
  public static final int[] Ht988 = { 16842948 };
  /**
   * The last array in the table. It has three ascending values, 16842960, 16842994 and 16842995,
   * so indexes 0 to 2 are valid.
   */
  public static final int[] BdhwyVe9G = { 16842960, 16842994, 16842995 };

  /**
   * The private constructor is the class's only constructor, so no other class can create an
   * instance, and every field here is static, so none is needed. Together with the class being
   * final, this leaves access through the class name as the only use.
   */
  private R$styleable() {}
}
