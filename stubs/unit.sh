#!/bin/bash
# Starts one unit stand-in (stubs.Unit) as a host of its own: a network
# namespace with address IP on the "units" bridge of stubs/netns.sh.
# Usage, inside stubs/netns.sh: stubs/unit.sh IP [--model N --name S ...]
# The stand-in's options are listed in README.md.
ip=$1; shift
here=$(cd "$(dirname "$0")" && pwd)
n=${ip##*.}
unshare -n sleep infinity &
holder=$!
while [ "$(readlink /proc/$holder/ns/net)" = "$(readlink /proc/self/ns/net)" ]; do sleep 0.01; done
ip link add unit$n type veth peer name eth0 netns $holder
ip link set unit$n master units up
nsenter -t $holder -n sh -c "ip link set lo up; ip link set eth0 up; ip addr add $ip/24 brd + dev eth0; ip route add default via 10.77.0.1"
nsenter -t $holder -n "${MIXWELL_JAVA:-java}" -jar "$here/target/unit.jar" --ip "$ip" --gateway 10.77.0.1 --iface eth0 "$@" 0<&0 &
unit=$!
trap 'kill $unit $holder 2>/dev/null' EXIT TERM INT
wait $unit
