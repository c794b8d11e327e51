/*
 * Integer codes written as "type" in custom attachment JSON. The values the parser uses as switch
 * cases must stay distinct, or the switch will not compile.
 */
package com.fenteno.enterprise.im.uikit.custom;

/**
 * 自定义消息类型
 */

public interface CustomAttachmentType {

    int MultiRetweet = 15;
    int Sticker = 3;
    int SnapChat = 2;
    int RTS = 4;
    int RedPacket = 5;
    int OpenedRedPacket = 6;
    
    int jobCard = 100;
    int resumeDelivery = 101;
    int invitation = 102;
    int sayHell = 103;
    int phoneRequest = 104;
}
