/*
 * Client request for news, carrying no fields, unlike the data-class packets.
 */
package com.obdafen.pionline.common.login_server

class RequestNews : ClientToLoginPacket()
