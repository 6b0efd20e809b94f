/*
 * Holds the integer codes used as the code of messages posted through EventBusHelper and passed to
 * each EventHandler, which branches on them. The constants are plain ints in no set order, and
 * each name only repeats its value, so a code's meaning comes from where it is posted and handled.
 * For example, CustomLoginPage posts CODE_1 with a null payload after a device login opens
 * MainActivity.
 */
package com.dorlatra.banliao.utils.event;

/**
 * @description: 事件码常量
 */
public class EventCode {
    public static final int CODE_1 = 1;
    public static final int CODE_100 = 100;
    public static final int CODE_101 = 101;
    public static final int CODE_102 = 102;
    public static final int CODE_2 = 2;
    public static final int CODE_3 = 3;
    public static final int CODE_300 = 300;
    public static final int CODE_301 = 301;
    public static final int CODE_302 = 302;
    public static final int CODE_303 = 303;
    public static final int CODE_304 = 304;
    public static final int CODE_305 = 305;
    public static final int CODE_306 = 306;
    public static final int CODE_307 = 307;
    public static final int CODE_4 = 4;
    public static final int CODE_400 = 400;
    public static final int CODE_401 = 401;
    public static final int CODE_402 = 402;
    public static final int CODE_403 = 403;
    public static final int CODE_404 = 404;
    public static final int CODE_405 = 405;
    public static final int CODE_406 = 406;
    public static final int CODE_407 = 407;
    public static final int CODE_408 = 408;
    /**
     * CODE_4440 and CODE_602 sit among unrelated values, so search the whole class for a value
     * before adding one; nothing here prevents duplicates.
     */
    public static final int CODE_4440 = 4440;
    public static final int CODE_5 = 5;
    public static final int CODE_6 = 6;
    public static final int CODE_602 = 602;
    public static final int CODE_7 = 7;
    public static final int CODE_8 = 8;
    public static final int CODE_9 = 9;
    public static final int CODE_10 = 10;
    public static final int CODE_11 = 11;
    public static final int CODE_12 = 12;
    public static final int CODE_13 = 13;
    public static final int CODE_14 = 14;
    public static final int CODE_15 = 15;
    public static final int CODE_16 = 16;
    public static final int CODE_17 = 17;
    public static final int CODE_18 = 18;
    public static final int CODE_19 = 19;
    public static final int CODE_20 = 20;
    public static final int CODE_21 = 21;
    public static final int CODE_200 = 200;
    public static final int CODE_201 = 201;
    public static final int CODE_202 = 202;
    public static final int CODE_230 = 230;
    public static final int CODE_231 = 231;

    public static final int CODE_500 = 500;
    public static final int CODE_501 = 501;
    public static final int CODE_502 = 502;
    public static final int CODE_601 = 601;
    public static final int CODE_603 = 603;
    public static final int CODE_604 = 604;
    public static final int CODE_605 = 605;
    /**
     * CODE_605_ALT has the same value as CODE_605, so a handler cannot tell the two apart, and a
     * switch cannot list both as case labels because Java rejects duplicate case constants.
     */
    public static final int CODE_605_ALT = 605;
    public static final int CODE_606 = 606;
    public static final int CODE_607 = 607;
    public static final int CODE_610 = 610;
    public static final int CODE_608 = 608;
    public static final int CODE_609 = 609;
    public static final int CODE_611 = 611;
    public static final int CODE_612 = 612;
    public static final int CODE_613 = 613;
    public static final int CODE_614 = 614;
    public static final int CODE_615 = 615;
    public static final int CODE_616 = 616;
    public static final int CODE_617 = 617;
    public static final int CODE_618 = 618;
    public static final int CODE_701 = 701;
}
