#!/bin/bash
# Runs a command inside a private network namespace: loopback, and a bridge
# "units" with this host's test address 10.77.0.1/24, to which stubs/unit.sh
# attaches unit stand-ins, each in a namespace of its own. No packet leaves the
# machine. Without a DISPLAY an Xvfb of the namespace's own is started.
# Usage: stubs/netns.sh COMMAND [ARGS...]   (as root)
if [ -z "$MIXWELL_NETNS" ]; then
    MIXWELL_NETNS=1 exec unshare -n "$0" "$@"
fi
ip link set lo up
ip link add units address 02:77:00:00:00:01 type bridge   # a fixed MAC: a bridge otherwise takes its lowest port's, and units would keep a stale one
ip addr add 10.77.0.1/24 brd + dev units
ip link set units up
ip route add 255.255.255.255 dev units   # the limited broadcast reaches the units, and nothing else has a route
export MIXWELL_NETNS
if [ -z "$DISPLAY" ] && command -v Xvfb >/dev/null; then
    Xvfb :77 -screen 0 1280x1024x24 -nolisten tcp >/dev/null 2>&1 &
    xvfb=$!
    export DISPLAY=:77
    for i in $(seq 50); do [ -e /tmp/.X11-unix/X77 ] && break; sleep 0.1; done
    "$@"
    rc=$?
    kill $xvfb
    exit $rc
fi
exec "$@"
