// Stand-in for ProgressWindow's configuration: the dim background colour and the spinner colour.
package com.bluehomestudio.progresswindow;

public class ProgressWindowConfiguration {

    public int backgroundColor = 0x66000000;
    public int progressColor = 0xFFFFFFFF;
}
