package com.sylavex.cooperativestorelib.main.entity;

/**
 * One reading task of a channel (read so many articles, get the reward).
 */
public class TaskEntity {
    public String title = "";
    public String desc = "";
    public int count = 0;
}
